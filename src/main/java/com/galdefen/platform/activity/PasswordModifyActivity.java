/*
 * Password-change screen that works like the lost-password screen, but pre-fills the mobile field
 * with the stored user name. Clicking send-code hands the mobile field and both buttons to
 * IPasswordModifyAction. Clicking finish passes mobile, code and new password to
 * requestModifyPassword. getMainParams returns null, and initTestData supplies an empty response
 * as main data.
 */
package com.galdefen.platform.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.galdefen.base.activity.BaseActivity;
import com.galdefen.platform.R;
import com.galdefen.platform.action.IPasswordModifyAction;
import com.galdefen.platform.action.IPasswordModifyActionImpl;
import com.galdefen.platform.bean.PasswordModifyResponse;
import com.galdefen.platform.util.SharedPreferencesUtil;

import java.util.Map;

public class PasswordModifyActivity extends BaseActivity<PasswordModifyResponse> {

	private EditText mMobileEditText;
	private EditText mCodeEditText;
	private EditText mPasswordEditText;
	private Button mSendcodeButton;
	private Button mFinishButton;
	private TextView mMobileTextView;
	IPasswordModifyAction mAction = new IPasswordModifyActionImpl(this);

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_password_modify);
	}

	@Override
	public void findViewById() {
		mFinishButton = (Button) findViewById(R.id.finishButton_activity_password_modify);
		mPasswordEditText = (EditText) findViewById(R.id.passwordEditText_activity_password_modify);
		mCodeEditText = (EditText) findViewById(R.id.codeEditText_activity_password_modify);
		mSendcodeButton = (Button) findViewById(R.id.sendcodeButton_activity_password_modify);
		mMobileEditText = (EditText) findViewById(R.id.mobileEditText_activity_password_modify);
		mMobileTextView = (TextView) findViewById(R.id.mobileTextView_activity_password_modify);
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
		// The user name saved in SharedPreferencesUtil is used as the mobile number, so the user
		// does not retype it.
		mMobileEditText.setText(new SharedPreferencesUtil(this
				.getApplicationContext()).getUserName());
	}

	@Override
	public void initViews(PasswordModifyResponse passwordFindResponse) {
	}

	@Override
	public void onMyClick(View v) {
		switch (v.getId()) {
		case R.id.sendcodeButton_activity_password_modify:
			// 发送验证码
			mAction.requestSendCode(mMobileEditText, mSendcodeButton,
					mFinishButton);
			break;
		case R.id.finishButton_activity_password_modify:
			// 完成
			mAction.requestModifyPassword(mMobileEditText, mCodeEditText,
					mPasswordEditText);
			break;
		}

	}

	@Override
	public void initTestData() {
		// 本活动不需要初始化假数据
		PasswordModifyResponse bean = new PasswordModifyResponse();
		// An empty bean is set as main data instead of a network response.
		setMainData(bean);
	}

}
