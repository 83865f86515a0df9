/*
 * Registration screen: the user enters a phone number, requests a verification code, then submits
 * the number, code and password. The logic sits in an IRegisterAction that receives the views as
 * arguments. initViews() has it set the starting state of the send-code and register buttons.
 * onMyClick forwards each click by view id to requestSendCode or requestRegister, or opens the
 * service agreement in GaldefenWebActivity. getMainParams returns null, and initTestData gives
 * setMainData an empty RegisterResponse.
 */
package com.galdefen.platform.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.galdefen.base.activity.BaseActivity;
import com.galdefen.base.constant.WebInfo;
import com.galdefen.platform.R;
import com.galdefen.platform.action.IRegisterAction;
import com.galdefen.platform.action.IRegisterActionImpl;
import com.galdefen.platform.bean.RegisterResponse;

import java.util.Map;

/**
 * 类说明：注册
 */
public class RegisterActivity extends BaseActivity<RegisterResponse> {
    // 同意协议
    private TextView mAgreementTextView;
    // 注册
    private Button mRegisterButton;
    // 手机号码输入框
    private EditText mMobileEditText;
    // 密码输入框
    private EditText mPasswordEditText;
    // 验证码输入框
    private EditText mCodeEditText;
    // 发送验证码按钮
    private Button mSendcodeButton;
    // 手机号码显示框
    private TextView mMobileTextView;

    /**
     * Created during field initialisation with this activity, so it exists before findViewById or
     * initViews run. It gets the views only through method arguments.
     */
    IRegisterAction mAction = new IRegisterActionImpl(this);

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_register);
    }

    @Override
    public void findViewById() {
        mAgreementTextView = (TextView) findViewById(R.id.agreementTextView_activity_register);
        mRegisterButton = (Button) findViewById(R.id.registerButton_activity_register);
        mPasswordEditText = (EditText) findViewById(R.id.passwordEditText_activity_register);
        mCodeEditText = (EditText) findViewById(R.id.codeEditText_activity_register);
        mSendcodeButton = (Button) findViewById(R.id.sendcodeButton_activity_register);
        mMobileEditText = (EditText) findViewById(R.id.mobileEditText_activity_register);
        mMobileTextView = (TextView) findViewById(R.id.mobileTextView_activity_register);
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
        // Relies on findViewById having filled both button fields. The send-code and register
        // buttons are passed together so the action can set their states jointly.
        mAction.initSendCodeState(mSendcodeButton, mRegisterButton);
    }

    @Override
    public void initViews(RegisterResponse data) {
    }

    @Override
    public void onMyClick(View v) {
        switch (v.getId()) {
            case R.id.sendcodeButton_activity_register:
                // 发送验证码
                mAction.requestSendCode(mMobileEditText, mSendcodeButton, mRegisterButton);
                break;
            case R.id.registerButton_activity_register:
                // 注册
                mAction.requestRegister(mMobileEditText, mCodeEditText, mPasswordEditText);
                break;
            case R.id.agreementTextView_activity_register:
                // 弹出《服务协议》界面
                Intent intentBackLogin = new Intent(getBaseContext(), GaldefenWebActivity.class);
                // The agreement page is loaded from the shared web prefix. GaldefenWebActivity
                // reads the "url" and "title" extras.
                intentBackLogin.putExtra("url", WebInfo.URL_PRE_STRING_WEB + "/agreement_user.html");
                intentBackLogin.putExtra("title", "众创生态圈服务协议");
                startActivity(intentBackLogin);
                break;
            default:
                break;
        }
    }
    
    @Override
    public void initTestData() {
        RegisterResponse response = new RegisterResponse();
        // setMainData receives an empty response, and initViews(RegisterResponse) reads nothing
        // from it.
        setMainData(response);
    }
}
