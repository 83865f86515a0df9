/*
 * Registers a new user by mobile number: requestSendCode asks the server to text a signup code,
 * requestRegister submits the mobile, the code and the encrypted password, and autoLogin ends the
 * screen with RESULT_OK. Both requests first validate input with ValidateUtil, whose exceptions
 * carry the message shown as a toast, and they stop without sending when validation fails.
 * Responses arrive through callbacks; failures show the server's result, while errors only pass to
 * the base listener.
 */
package com.galdefen.platform.action;

import android.app.Activity;
import android.widget.Button;
import android.widget.EditText;

import com.galdefen.base.bean.SimpleResponse;
import com.galdefen.base.net.IResponseListenerSimpleImpl;
import com.galdefen.base.util.EncryptUtil;
import com.galdefen.platform.activity.RegisterActivity;
import com.galdefen.platform.bean.RegisterResponse;
import com.galdefen.platform.util.UmengUtil;
import com.galdefen.platform.util.ValidateUtil;

import java.io.Serializable;
import java.util.HashMap;

/**
 * 注册功能
 */
public class IRegisterActionImpl extends BaseVerificationCodeSendActionImpl<RegisterResponse> implements IRegisterAction {

    public IRegisterActionImpl(RegisterActivity activity) {
        super(activity);
    }

    /**
     * On success the toast names the mobile number the code went to, and then resetSendCodeState
     * from the base class is given both buttons.
     */
    @Override
    public void requestSendCode(EditText mobileEditText, final Button sendcodeButton, final Button registerButton) {
        final String mobileText = mobileEditText.getText().toString();

        try {
            ValidateUtil.validateMobile(mobileText);
        } catch (Exception e) {
            if ( e != null) {
                showToast(e.getMessage());
            }
            return;
        }

        HashMap<String, Object> map = new HashMap<>();
        map.put("path", "/Captcha/Sms/Signup");
        // The country code is fixed at 86 (China) for both the code request and the signup
        // request.
        map.put("countryCode", "86");
        map.put("mobile", mobileText);

        request(map, new IResponseListenerSimpleImpl<SimpleResponse>() {
            @Override
            public void onResponse(String response) {
                super.onResponse(response);
            }

            @Override
            public void onResponseSuccess(SimpleResponse bean) {
                super.onResponseSuccess(bean);
                showToast("验证码已发送到手机" + mobileText + ",请注意查收");
                resetSendCodeState(sendcodeButton, registerButton);
            }

            @Override
            public void onResponseFail(Serializable result) {
                super.onResponseFail(result);
                showToast(result);
            }

            // Errors get no toast of their own; only the base listener's handling runs.
            @Override
            public void onError(Throwable e) {
                super.onError(e);
            }
        });
    }

    /**
     * Validation runs in the order mobile, code, then password, so only the first failure's
     * message is shown.
     */
    @Override
    public void requestRegister(EditText mobileEditText, EditText codeEditText, EditText mPasswordEditText) {
        final String mobileText = mobileEditText.getText().toString();
        String codeText = codeEditText.getText().toString();
        String passwordText = mPasswordEditText.getText().toString();

        try {
            ValidateUtil.validateMobile(mobileText);
            ValidateUtil.validateCode(codeText);
            ValidateUtil.validatePassword(passwordText);
        } catch (Exception e) {
            if ( e != null) {
                showToast(e.getMessage());
            }
            return;
        }

        HashMap<String, Object> map = new HashMap<>();
        map.put("path", "/User/Signup/Mobile");
        map.put("countryCode", "86");
        map.put("mobile", mobileText);
        map.put("captcha", codeText);
        // The password is passed through EncryptUtil before sending, so the plain text never goes
        // into the request map.
        map.put("password", EncryptUtil.encrypt(passwordText));
        map.put("countryCode", "86");
        // Channel and version come from UmengUtil for the current activity; appType is sent as the
        // constant 2.
        map.put("channel", UmengUtil.getChannelInt(mActivity));
        map.put("appType", 2);
        map.put("appVersion", UmengUtil.getVersionCode(mActivity));

        request(map, new IResponseListenerSimpleImpl<SimpleResponse>() {
            @Override
            public void onResponse(String response) {
                super.onResponse(response);
            }

            @Override
            public void onResponseSuccess(SimpleResponse bean) {
                super.onResponseSuccess(bean);
                showToast("注册成功");
                // autoLogin here only returns RESULT_OK and closes the screen; no login request is
                // sent from this class.
                autoLogin();
            }

            @Override
            public void onResponseFail(Serializable result) {
                super.onResponseFail(result);
                showToast(result);
            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);
            }
        });
    }

    @Override
    public void autoLogin() {
        mActivity.setResult(Activity.RESULT_OK);
        mActivity.finish();
    }
}
