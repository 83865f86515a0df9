/*
 * Expert settings screen: shows the current meeting time and offers entries for certification and
 * for editing the meeting time. The time is loaded by a separate request built from initTimeMap
 * and initTimeListener. That request runs once when the views are set up and again whenever the
 * meeting-time editor returns RESULT_OK. The certification screen is started without waiting for a
 * result.
 */
package com.galdefen.platform.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.galdefen.base.activity.BaseActivity;
import com.galdefen.base.bean.BaseResponse;
import com.galdefen.base.net.IResponseListener;
import com.galdefen.base.net.IResponseListenerSimpleImpl;
import com.galdefen.base.util.Log;
import com.galdefen.platform.R;
import com.galdefen.platform.bean.ExpertMeetingTimeGetResponse;

import java.io.Serializable;
import java.util.HashMap;
import java.util.Map;

/**
 * 专家设置界面
 */
public class ExpertSettingActivity extends BaseActivity<BaseResponse> {

	private TextView timeText;

	/**
	 * Identifies results from ExpertMeetingTimeActivity in onActivityResult.
	 */
	private final int REQUEST_CODE_MEETING_TIME_SETTING = 1022;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_expert_setting);
	}

	@Override
	public void findViewById() {
		timeText = (TextView) findViewById(R.id.time_text_item_2_activity_expert_setting);
	}

	@Override
	public void initDataFromIntent() {
		setTitle(getResources().getString(R.string.title_activity_expert_setting));
	}

	@Override
	public Map<String, Object> getMainParams() {
		return null;
	}

	@Override
	public void initViews() {
		request(initTimeMap(), initTimeListener());
	}

	private IResponseListener<? extends Serializable> initTimeListener() {
		// A new listener is built for every request; on success it copies the meeting-time
		// description into timeText.
		IResponseListenerSimpleImpl<ExpertMeetingTimeGetResponse> simpl= new IResponseListenerSimpleImpl<ExpertMeetingTimeGetResponse>() {

			@Override
			public void onResponse(String response) {
				super.onResponse(response);
				// The raw response is only logged; the parsed bean is handled in
				// onResponseSuccess.
				Log.i("TAG", "ExpertSettingActivity.onResponse: " + response);
			}

			@Override
			public void onResponseSuccess(ExpertMeetingTimeGetResponse bean) {
				super.onResponseSuccess(bean);
				timeText.setText(bean.getMeetingTimeDesc());
			}
		};
		return simpl;
	}

	private Map<String, Object> initTimeMap() {
		Map<String, Object> requestMap = new HashMap<>();
		// This is the same path that ExpertMeetingTimeActivity uses in getMainParams.
		requestMap.put("path", "/Expert/MeetingTime/Get");
		return requestMap;
	}

	@Override
	public void initViews(BaseResponse bean) {

	}

	@Override
	public void onMyClick(View view) {
		switch (view.getId()) {
		//认证
			case R.id.edit_layout_activity_expert_setting:
				startActivity(ExpertApplyActivity.class);
				break;
			//约见时间设定
			case R.id.time_layout_activity_expert_setting:
				Intent intent = new Intent(this,ExpertMeetingTimeActivity.class);
				// Started for a result so that a saved meeting time can trigger a reload of the
				// label.
				startActivityForResult(intent,REQUEST_CODE_MEETING_TIME_SETTING);
				break;
		}
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Both conditions must hold: a cancelled editor or any other request code leaves the label
		// unchanged.
		if(resultCode==RESULT_OK && requestCode==REQUEST_CODE_MEETING_TIME_SETTING){
			request(initTimeMap(),initTimeListener());
		}
	}

	@Override
	public void onBackPressed() {
		// The caller, ExpertIndexActivity, receives RESULT_CANCELED and forwards it to its action
		// and its fragments.
		setResult(RESULT_CANCELED);
		super.onBackPressed();
	}
}
