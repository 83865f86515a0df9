/*
 * Shows the niuren's meeting-time text, loaded from the /Niuren/MeetingTime/Get params, and
 * submits an edited value through INiurenMeetingTimeSettingAction. Clicking the post button first
 * runs the action's check on the text and sends the request only if the check returns true.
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
import com.galdefen.platform.action.INiurenMeetingTimeSettingAction;
import com.galdefen.platform.action.INiurenMeetingTimeSettingActionImpl;
import com.galdefen.platform.bean.NiurenMeetingTimeGetResponse;

import java.util.HashMap;
import java.util.Map;

/**
 * 安排面谈时间<br>
 */
public class NiurenMeetingTimeActivity extends BaseActivity<NiurenMeetingTimeGetResponse> {

	private INiurenMeetingTimeSettingAction mAction;// 动作

	private EditText timeEdit;// 安排面谈时间
	private Button postButton;// 提交按钮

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
		mAction = new INiurenMeetingTimeSettingActionImpl(this);
		setTitle(getResources().getString(
				R.string.title_activity_niuren_setting_meetingTime));
	}

	@Override
	public Map<String, Object> getMainParams() {
		Map<String, Object> params = new HashMap<>();
		params.put("path", "/Niuren/MeetingTime/Get");
		return params;
	}

	@Override
	public void initViews() {
	}

	@Override
	public void initViews(NiurenMeetingTimeGetResponse simpleResponse) {
		if (simpleResponse != null) {
			// A null response leaves the text box as it was, but the cursor is still moved.
			timeEdit.setText(simpleResponse.getMeetingTimeDesc());
		}
		// Places the cursor after the loaded text so typing appends to it.
		Editable etext = timeEdit.getText();
		Selection.setSelection(etext, etext.length());
	}

	@Override
	public void onMyClick(View view) {
		switch (view.getId()) {
		case R.id.post_button_activity_expert_meeting_time_setting:
			// 检测"安排面谈时间"合法性
			if (mAction.checkMeetingTimeEdit(timeEdit.getText())) {
				// 请求"安排面谈时间"
				mAction.requestMeetingTimeSetting(timeEdit.getText());
			}
			break;
		default:
			break;
		}
	}

	@Override
	public void onBackPressed() {
		// Back always reports RESULT_CANCELED, so the caller's RESULT_OK refresh does not run.
		setResult(RESULT_CANCELED);
		super.onBackPressed();
	}

}
