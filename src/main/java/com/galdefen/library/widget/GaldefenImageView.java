/*
 * A HexagonView under this library's name that adds nothing: each constructor passes its arguments
 * straight to the matching HexagonView constructor.
 */
package com.galdefen.library.widget;

import android.content.Context;
import android.support.annotation.Nullable;
import android.util.AttributeSet;

public class GaldefenImageView extends HexagonView
{
	public GaldefenImageView(Context context)
	{
		super(context);
	}

	public GaldefenImageView(Context context, @Nullable AttributeSet attrs)
	{
		super(context, attrs);
	}

	public GaldefenImageView(Context context, @Nullable AttributeSet attrs, int defStyleAttr)
	{
		super(context, attrs, defStyleAttr);
	}
}
