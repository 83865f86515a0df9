/*
 * Bottom-navigation tab list activity that sets the activity_button_tab_list layout right after
 * base creation.
 */
package com.galdefen.base.activity;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.widget.Button;

import com.galdefen.base.bean.IResponseSuccess;
import com.galdefen.lib.R;

/**
 * 底下导航的Activity
 */
public abstract class BaseButtonTabListActivity<T extends IResponseSuccess,F extends Fragment> extends BaseTabListActivity<T,F> {
	protected Button mBtnaddproject;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Set after super.onCreate, so any setup the tab-list base performs there comes first.
		setContentView(R.layout.activity_button_tab_list);
	}
	@Override
	public void findViewById() {
		super.findViewById();
	}
}
