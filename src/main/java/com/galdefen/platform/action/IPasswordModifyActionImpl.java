/*
 * Changes the password in two steps. requestSendCode checks the mobile number and requests an SMS
 * code for a password change. requestModifyPassword validates mobile, code and password, then
 * posts them with the password encrypted. Unlike recovery, a successful change only shows a toast
 * and leaves the screen open.
 */
package com.galdefen.platform.action;

import android.util.Log;
import android.widget.Button;
import android.widget.EditText;

import com.galdefen.base.bean.SimpleResponse;
import com.galdefen.base.net.IResponseListenerSimpleImpl;
import com.galdefen.base.util.EncryptUtil;
import com.galdefen.platform.activity.PasswordModifyActivity;
import com.galdefen.platform.util.ValidateUtil;

import java.io.Serializable;
import java.util.HashMap;

public class IPasswordModifyActionImpl extends BaseVerificationCodeSendActionImpl<SimpleResponse> implements IPasswordModifyAction {

    public IPasswordModifyActionImpl(PasswordModifyActivity mActivity) {
        super(mActivity);
    }

    @Override
    public void requestModifyPassword(EditText moblie, EditText code, EditText password) {
        String moblieString = moblie.getText().toString();
        String codeString = code.getText().toString();
        String passwordString = password.getText().toString();
        // Checks run in order mobile, code, password; the first failure is shown and stops the
        // request.
        try {
            ValidateUtil.validateMobile(moblieString);
            ValidateUtil.validateCode(codeString);
            ValidateUtil.validatePassword(passwordString);
        } catch (Exception e) {
            if (e != null) {
                showToast(e.getMessage());
            }
            return;
        }
        HashMap<String, Object> map = new HashMap<>();
        map.put("path", "/User/Password/Change");
        map.put("countryCode", "86");
        map.put("mobile", moblieString);
        map.put("captcha", codeString);
        // Only the password goes through EncryptUtil.encrypt; the other fields are sent as typed.
        map.put("password", EncryptUtil.encrypt(passwordString));
        request(map, new IResponseListenerSimpleImpl<SimpleResponse>() {
            @Override
            public void onResponseSuccess(SimpleResponse bean) {
                super.onResponseSuccess(bean);
                showToast("修改密码成功");
            }

            @Override
            public void onResponseFail(Serializable bean) {
                super.onResponseFail(bean);
                showToast(bean);
            }
        });
    }

    @Override
    public void requestSendCode(EditText mobile,Button sendcode, Button finish) {
        final String moblie = mobile.getText().toString();
        try {
            // An empty number gets its own log entry and a generic toast instead of the
            // validator's message.
            if (moblie.length() == 0){
                Log.e(TAG, "requestSendCode: 没有用户名信息,请检查是否登录过" );
                showToast("用户信息异常");
                return;
            }
            ValidateUtil.validateMobile(moblie);
        } catch (Exception e) {
            if (e != null) {
                showToast(e.getMessage());
            }
            return;
        }
        HashMap<String, Object> map = new HashMap<>();
        map.put("path", "/Captcha/Sms/ChangePassword");
        map.put("countryCode", "86");
        map.put("mobile", moblie);
        request(map, new IResponseListenerSimpleImpl<SimpleResponse>() {
            @Override
            public void onResponse(String result) {
                super.onResponse(result);
            }

            @Override
            public void onResponseSuccess(SimpleResponse bean) {
                super.onResponseSuccess(bean);
                showToast("验证码已发送到手机" + moblie + ",请注意查收");
                // The two buttons are handed to the inherited resetSendCodeState only after the
                // server accepts the request.
                resetSendCodeState(sendcode,finish);
            }

            @Override
            public void onResponseFail(Serializable bean) {
                super.onResponseFail(bean);
                showToast(bean);
            }
        });
    }
}
