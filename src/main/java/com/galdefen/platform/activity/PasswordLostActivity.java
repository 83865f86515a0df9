/*
 * Password-recovery screen with mobile, verification-code and new-password fields. Clicking
 * send-code passes the mobile field and both buttons to IPasswordLostAction. Clicking finish
 * passes the three text fields to requestFindPassword. getMainParams returns null, and the main
 * data comes only from initTestData.
 */
package com.galdefen.platform.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.galdefen.base.activity.BaseActivity;
import com.galdefen.platform.R;
import com.galdefen.platform.action.IPasswordLostAction;
import com.galdefen.platform.action.IPasswordLostActionImpl;
import com.galdefen.platform.bean.PasswordLostResponse;

import java.util.Map;

public class PasswordLostActivity extends BaseActivity<PasswordLostResponse> {

	private EditText mMobileEditText;
	private EditText mCodeEditText;
	private EditText mPasswordEditText;
	private Button mSendcodeButton;
	private Button mFinishButton;
	private TextView mMobileTextView;
	/**
	 * Created while the activity object is constructed, before onCreate, so the action receives
	 * the activity instance at that early point.
	 */
	IPasswordLostAction mAction = new IPasswordLostActionImpl(this);

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_password_lost);
	}

	@Override
	public void findViewById() {
		mFinishButton = (Button) findViewById(R.id.finishButton_activity_password_lost);
		mPasswordEditText = (EditText) findViewById(R.id.passwordEditText_activity_password_lost);
		mCodeEditText = (EditText) findViewById(R.id.codeEditText_activity_password_lost);
		mSendcodeButton = (Button) findViewById(R.id.sendcodeButton_activity_password_lost);
		mMobileEditText = (EditText) findViewById(R.id.mobileEditText_activity_password_lost);
		mMobileTextView = (TextView) findViewById(R.id.mobileTextView_activity_password_lost);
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
	public void initViews(PasswordLostResponse passwordFindResponse) {
	}

	@Override
	public void onMyClick(View v) {
		switch (v.getId()) {
		case R.id.sendcodeButton_activity_password_lost:
			// 发送验证码
			mAction.requestSendCode(mMobileEditText, mSendcodeButton,
					mFinishButton);
			break;
		case R.id.finishButton_activity_password_lost:
			// 完成
			mAction.requestFindPassword(mMobileEditText, mCodeEditText,
					mPasswordEditText);
			break;
		}

	}

	/**
	 * Supplies an empty PasswordLostResponse as main data instead of loading anything from the
	 * network.
	 */
	@Override
	public void initTestData() {
		// 本活动不需要初始化假数据
		PasswordLostResponse bean = new PasswordLostResponse();
		setMainData(bean);
	}

}
