/*
 * A plain LinearLayout that meets IGaldefenListLayout with a setData that ignores its value. It
 * shows only children added to it directly or from XML.
 */
package com.galdefen.library.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;

public class GaldefenRecyclerviewLayout extends LinearLayout implements IGaldefenListLayout
{

	public GaldefenRecyclerviewLayout(Context context)
	{
		super(context);
	}

	public GaldefenRecyclerviewLayout(Context context, AttributeSet attrs)
	{
		super(context, attrs);
	}

	public GaldefenRecyclerviewLayout(Context context, AttributeSet attrs, int defStyleAttr)
	{
		super(context, attrs, defStyleAttr);
	}

	@Override
	public void setData(Object value) {
	}

}
