/*
 * Runs password recovery in two steps. requestSendCode checks the mobile number and asks the
 * server for an SMS code. requestFindPassword checks mobile, code and password, then sends them
 * with the password encrypted. Both requests send country code 86, and both show the server's
 * failure bean as a toast.
 */
package com.galdefen.platform.action;

import android.widget.Button;
import android.widget.EditText;

import com.galdefen.base.bean.SimpleResponse;
import com.galdefen.base.net.IResponseListenerSimpleImpl;
import com.galdefen.base.util.EncryptUtil;
import com.galdefen.platform.activity.PasswordLostActivity;
import com.galdefen.platform.bean.PasswordLostResponse;
import com.galdefen.platform.util.ValidateUtil;

import java.io.Serializable;
import java.util.HashMap;

public class IPasswordLostActionImpl extends BaseVerificationCodeSendActionImpl<PasswordLostResponse> implements IPasswordLostAction {

    public IPasswordLostActionImpl(PasswordLostActivity mActivity) {
        super(mActivity);
    }

    @Override
    public void requestSendCode(EditText mobile, Button sendcode, Button finish) {
        // Read once and captured as final, so the success toast names the number that was actually
        // sent.
        final String moblie = mobile.getText().toString();
        try {
            // An invalid number stops here; the exception message becomes the toast and no request
            // is made.
            ValidateUtil.validateMobile(moblie);
        } catch (Exception e) {
            if (e != null) {
                showToast(e.getMessage());
            }
            return;
        }
        HashMap<String, Object> map = new HashMap<>();
        map.put("path", "/Captcha/Sms/RetrievePassword");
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

    @Override
    public void requestFindPassword(EditText moblie, EditText code, EditText password) {
        String mobileString = moblie.getText().toString();
        String codeString = code.getText().toString();
        String passwordString = password.getText().toString();
        // Checks run in order mobile, code, password; the first failure is shown and stops the
        // rest.
        try {
            ValidateUtil.validateMobile(mobileString);
            ValidateUtil.validateCode(codeString);
            ValidateUtil.validatePassword(passwordString);
        } catch (Exception e) {
            if (e != null) {
                showToast(e.getMessage());
            }
            return;
        }
        HashMap<String, Object> map = new HashMap<>();
        map.put("path", "/User/Password/Retrieve");
        map.put("countryCode", "86");
        map.put("mobile", mobileString);
        map.put("captcha", codeString);
        // Only the password is encrypted before sending; the mobile number and code go as typed.
        map.put("password", EncryptUtil.encrypt(passwordString));
        request(map, new IResponseListenerSimpleImpl<SimpleResponse>() {
            @Override
            public void onResponseSuccess(SimpleResponse bean) {
                super.onResponseSuccess(bean);
                showToast("找回密码成功");
                // Closes the recovery screen once the server reports success.
                mActivity.finish();
            }

            @Override
            public void onResponseFail(Serializable bean) {
                super.onResponseFail(bean);
                showToast(bean);
            }
        });
    }
}
