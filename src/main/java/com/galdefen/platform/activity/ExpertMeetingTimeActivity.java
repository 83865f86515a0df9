/*
 * Shows the expert's current meeting-time text in an edit box and submits a new value.
 * getMainParams names the request that loads the current value, and initViews(response) puts it in
 * the field. The post button first passes the text to the action's check and submits it through
 * the action only if the check accepts it.
 */
package com.galdefen.platform.activity;

import android.os.Bundle;
import android.text.Editable;
import android.text.Selection;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import com.galdefen.base.activity.BaseActivity;
import com.galdefen.platform.R;
import com.galdefen.platform.action.IExpertMeetingTimeSettingAction;
import com.galdefen.platform.action.IExpertMeetingTimeSettingActionImpl;
import com.galdefen.platform.bean.ExpertMeetingTimeGetResponse;

import java.util.HashMap;
import java.util.Map;

/**
 * 专家约见时间设定界面
 */
public class ExpertMeetingTimeActivity extends BaseActivity<ExpertMeetingTimeGetResponse> {

	private EditText timeEdit;

	private IExpertMeetingTimeSettingAction mAction;

	private Button postButton;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_expert_meeting_time);
	}

	@Override
	public void findViewById() {
		timeEdit = (EditText) findViewById(R.id.meetingTime_edit_activity_expert_meeting_time);
		postButton = (Button) findViewById(R.id.post_button_activity_expert_meeting_time_setting);
	}

	@Override
	public void initDataFromIntent() {
		mAction = new IExpertMeetingTimeSettingActionImpl(this);
		setTitle(getResources().getString(R.string.title_activity_expert_setting_meetingTime));
	}

	//获取约见时间接口
	@Override
	public Map<String, Object> getMainParams() {
		Map<String, Object> map = new HashMap<>();
		// This is the same path that ExpertSettingActivity requests to show the value on its own
		// screen.
		map.put("path", "/Expert/MeetingTime/Get");
		return map;
	}

	@Override
	public void initViews() {
	}

	@Override
	public void initViews(ExpertMeetingTimeGetResponse simpleResponse) {
		// A null response leaves the field as it was, but the cursor is still moved below.
		if(simpleResponse!=null){
			timeEdit.setText(simpleResponse.getMeetingTimeDesc());
		}
		Editable etext = timeEdit.getText();
		// Puts the cursor after the last character so the expert continues editing at the end of
		// the loaded text.
		Selection.setSelection(etext, etext.length());
	}

	@Override
	public void onMyClick(View view) {
		switch (view.getId()){
			//确定
			case R.id.post_button_activity_expert_meeting_time_setting:
				// The request is sent only when checkMeetingTimeEdit returns true for the current
				// text.
				if(mAction.checkMeetingTimeEdit(timeEdit.getText())){
					mAction.requestMeetingTimeSetting(timeEdit.getText());
				}
				break;
		}

	}

	@Override
	public void onBackPressed() {
		// Set before super so the caller gets RESULT_CANCELED; ExpertSettingActivity reloads the
		// time only on RESULT_OK.
		setResult(RESULT_CANCELED);
		super.onBackPressed();
	}
}
