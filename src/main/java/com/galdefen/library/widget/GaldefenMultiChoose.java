/*
 * A MultiChooseSpinner under this library's name. Each constructor only forwards to the matching
 * superclass constructor, so all behaviour comes from MultiChooseSpinner.
 */
package com.galdefen.library.widget;

import android.content.Context;
import android.util.AttributeSet;

public class GaldefenMultiChoose extends MultiChooseSpinner
{

	public GaldefenMultiChoose(Context context)
	{
		super(context);
	}

	public GaldefenMultiChoose(Context context, android.util.AttributeSet attrs)
	{
		super(context, attrs);
	}

	public GaldefenMultiChoose(Context context, android.util.AttributeSet attrs, int defStyleAttr)
	{
		super(context, attrs, defStyleAttr);
	}


}
