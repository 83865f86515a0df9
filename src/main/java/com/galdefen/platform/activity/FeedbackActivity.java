/*
 * Feedback screen whose view and click hooks are all empty. getMainParams returns null, and the
 * only data it supplies is an empty FeedbackResponse passed to setMainData from initTestData.
 */
package com.galdefen.platform.activity;

import android.os.Bundle;
import android.view.View;

import com.galdefen.base.activity.BaseActivity;
import com.galdefen.platform.R;
import com.galdefen.platform.bean.FeedbackResponse;

import java.util.Map;

/**
 * 意见反馈界面
 */
public class FeedbackActivity extends BaseActivity<FeedbackResponse> {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_feedback);
	}

	@Override
	public void findViewById() {

	}

	@Override
	public void initDataFromIntent() {

	}

	@Override
	public void initViews() {

	}

	@Override
	public void initViews(FeedbackResponse bean) {

	}

	@Override
	public void onMyClick(View v) {

	}

	@Override
	public Map<String, Object> getMainParams() {
		return null;
	}

	@Override
	public void initTestData() {
		// A newly constructed response keeps its fields at their default values.
		FeedbackResponse response=new FeedbackResponse();
		setMainData(response);
	}
}
