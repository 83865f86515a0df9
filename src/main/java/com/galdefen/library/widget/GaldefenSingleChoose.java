/*
 * A SingleChooseSpinner under this library's name. Each constructor only forwards to the matching
 * superclass constructor, so all behaviour comes from SingleChooseSpinner.
 */
package com.galdefen.library.widget;

import android.content.Context;
import android.util.AttributeSet;

public class GaldefenSingleChoose extends SingleChooseSpinner
{

	public GaldefenSingleChoose(Context context)
	{
		super(context);
	}

	public GaldefenSingleChoose(Context context, android.util.AttributeSet attrs)
	{
		super(context, attrs);
	}

	public GaldefenSingleChoose(Context context, android.util.AttributeSet attrs, int defStyleAttr)
	{
		super(context, attrs, defStyleAttr);
	}

}
