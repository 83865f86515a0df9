/*
 * A concrete AbsDataModelGrandLayout whose hooks are all empty. getNewChildView and getStartIntent
 * return null, and titles, content, the empty state and activity results are ignored.
 * startActivityForResult only passes its arguments to the parent class.
 */
package com.galdefen.library.widget;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.util.AttributeSet;

public class GaldefenGrandLinearLayout extends AbsDataModelGrandLayout
{

	public GaldefenGrandLinearLayout(Context context)
	{
		super(context);
		init(context, null, 0);
	}

	public GaldefenGrandLinearLayout(Context context, AttributeSet attrs)
	{
		super(context, attrs);
		init(context, attrs, 0);
	}

	public GaldefenGrandLinearLayout(Context context, AttributeSet attrs, int defStyleAttr)
	{
		super(context, attrs, defStyleAttr);
		init(context, attrs, defStyleAttr);
	}

	/**
	 * Called by all three constructors after super; it does nothing here.
	 */
	protected void init(Context context, AttributeSet attrs, int defStyleAttr) {
	}

	@Override
	public IGaldefenListLayout getNewChildView() {
		return null;
	}

	@Override
	protected Intent getStartIntent(Activity activity, Class toClass, Bundle bundle) {
		return null;
	}

	@Override
	public void startActivityForResult(Activity activity, Class toClass, int requestCode, Bundle bundle) {
		// Behaves exactly as the parent method.
		super.startActivityForResult(activity, toClass, requestCode, bundle);
	}

	@Override
	public void onActivityResult(int _requestCode, int resultCode, Intent data) {
	}

	@Override
	public void setTitle(CharSequence title) {
	}

	@Override
	public void setContent(CharSequence content) {
	}

	@Override
	public void setEmptyContent() {
	}
}
