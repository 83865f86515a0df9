/*
 * Binds PersonCoverResponse as its data type, but every hook here is empty and getMainParams
 * returns null, so this class sets no layout, finds no views and handles no clicks.
 */
package com.galdefen.platform.activity;

import android.view.View;

import com.galdefen.base.activity.BaseActivity;
import com.galdefen.platform.bean.PersonCoverResponse;

import java.util.Map;

public class PersonCoverActivity extends BaseActivity<PersonCoverResponse> {

	@Override
	public void findViewById() {

	}

	@Override
	public void initDataFromIntent() {

	}

	@Override
	public Map<String, Object> getMainParams() {
		return null;
	}

	@Override
	public void initViews() {
	}

	@Override
	public void initViews(PersonCoverResponse personCoverResponse) {

	}

	@Override
	public void onMyClick(View view) {

	}
}
