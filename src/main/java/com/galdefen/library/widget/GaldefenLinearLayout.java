/*
 * A concrete AbsDataModelListLayout with every hook left empty. getNewChildView and getStartIntent
 * return null, and titles, content, the empty state and activity results are ignored. Each
 * constructor calls the empty init after super, giving one place for setup shared by all three.
 */
package com.galdefen.library.widget;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.util.AttributeSet;

public class GaldefenLinearLayout extends AbsDataModelListLayout
{

	public GaldefenLinearLayout(Context context)
	{
		super(context);
		init(context, null, 0);
	}

	public GaldefenLinearLayout(Context context, AttributeSet attrs)
	{
		super(context, attrs);
		init(context, attrs, 0);
	}

	public GaldefenLinearLayout(Context context, AttributeSet attrs, int defStyleAttr)
	{
		super(context, attrs, defStyleAttr);
		init(context, attrs, defStyleAttr);
	}

	protected void init(Context context, AttributeSet attrs, int defStyleAttr) {
	}

	@Override
	public IGaldefenLayout getNewChildView() {
		return null;
	}

	@Override
	protected Intent getStartIntent(Activity activity, Class toClass, Bundle bundle) {
		return null;
	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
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
