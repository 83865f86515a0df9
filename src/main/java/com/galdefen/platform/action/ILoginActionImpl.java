/*
 * Logs a user in by mobile number and password, then sets up the chat session. login validates the
 * input, sends the request built by getLoginMobileMap and, on success, stores the uid and
 * encrypted password before handing the response to saveLoginInfo. saveLoginInfo records the login
 * in preferences, posts LoginSuccessEvent, starts the asynchronous chat login, saves the user to
 * the database and finishes the activity with RESULT_OK. The connection listener is static and
 * shared by all instances, so each later successful chat login replaces the earlier listener
 * instead of adding a second one.
 */
package com.galdefen.platform.action;

import android.app.Activity;
import android.content.Intent;

import com.hyphenate.EMCallBack;
import com.hyphenate.EMConnectionListener;
import com.hyphenate.chat.EMClient;
import com.galdefen.base.action.BaseActionImpl;
import com.galdefen.base.bean.SimpleResponse;
import com.galdefen.base.event.LoginOutEvent;
import com.galdefen.base.event.LoginSuccessEvent;
import com.galdefen.base.net.IResponseListenerSimpleImpl;
import com.galdefen.base.util.EncryptUtil;
import com.galdefen.base.util.Log;
import com.galdefen.platform.R;
import com.galdefen.platform.activity.LoginActivity;
import com.galdefen.platform.bean.UserInfoBean;
import com.galdefen.platform.bean.UserLogonMobileResponse;
import com.galdefen.platform.dbhelper.DBHelper;
import com.galdefen.platform.info.LoginInfo;
import com.galdefen.platform.info.SettingInfo;
import com.galdefen.platform.util.SharedPreferencesUtil;
import com.galdefen.platform.util.UmengUtil;
import com.galdefen.platform.util.ValidateUtil;

import java.io.Serializable;
import java.util.HashMap;
import java.util.Map;

public class ILoginActionImpl extends BaseActionImpl<SimpleResponse> implements ILoginAction {
    /**
     * Held statically so it outlives the activity that created it; it is the only handle used to
     * remove the old listener on the next successful chat login.
     */
    private static EMConnectionListener sConnectionListener;

    public ILoginActionImpl(LoginActivity aty) {
        super(aty);
    }

    @Override
    public void login(String mobileText, String passwordText) {
        // If either validator throws, the login stops before any request is made and the
        // exception's message is shown as a toast.
        try {
            ValidateUtil.validateMobile(mobileText);
            ValidateUtil.validatePassword(passwordText);
        } catch (Exception e) {
            if (e != null) {
                showToast(e.getMessage());
            }
            return;
        }

        // The map is final because the success callback reads the already encrypted password back
        // out of it.
        final Map<String, Object> map = getLoginMobileMap(mobileText, passwordText);
        request(map,
                new IResponseListenerSimpleImpl<UserLogonMobileResponse>() {
                    @Override
                    public void onResponseSuccess(UserLogonMobileResponse bean) {
                        super.onResponseSuccess(bean);
                        Log.i("TAG", "ILoginActionImpl.onResponseSuccess: bean=" + bean);
                        // 下次启动时 ISplashActionImpl.autoLogin 以 uid 和加密后的密码自动登录
                        SharedPreferencesUtil preferences = new SharedPreferencesUtil(mActivity.getApplicationContext());
                        preferences.setUid(bean.getUid());
                        // map.get("password") is the EncryptUtil output that getLoginMobileMap put
                        // there, not the text the user typed.
                        preferences.setEncryptpassword((String) map.get("password"));
                        saveLoginInfo(bean);
                    }

                    @Override
                    public void onResponseFail(Serializable result) {
                        super.onResponseFail(result);
                        // A server failure only shows its result as a toast; nothing is stored and
                        // the login screen stays open.
                        showToast(result);
                    }
                });
    }

    /**
     * Builds the request body: "path" selects the endpoint, and the country code, app type,
     * channel and version code are sent with every login.
     */
    protected Map<String, Object> getLoginMobileMap(String mobileText, String passwordText) {
        Map<String, Object> map = new HashMap<String, Object>();
        map.put("path", "/User/Logon/Mobile");
        map.put("mobile", mobileText);
        // Only the encrypted password goes into the map, so the plain password never leaves this
        // method.
        map.put("password", EncryptUtil.encrypt(passwordText));
        map.put("countryCode", "86");
        map.put("channel", UmengUtil.getChannelInt(mActivity));
        map.put("appType", 2);
        map.put("appVersion", UmengUtil.getVersionCode(mActivity));
        return map;
    }

    @Override
    public void saveLoginInfo(UserLogonMobileResponse loginInfo) {
        showToast("登录成功");
        LoginInfo.setIsLogon(mActivity.getApplicationContext(), true);
        SharedPreferencesUtil sharedPreferencesUtil = new SharedPreferencesUtil(
                mActivity.getApplicationContext());
        sharedPreferencesUtil.setUserName(loginInfo.getMobile());
        post(new LoginSuccessEvent(loginInfo));
        // The chat credentials are stored as received; only the local copy used for the chat login
        // below is decrypted.
        sharedPreferencesUtil.setImId(loginInfo.getImId());
        sharedPreferencesUtil.setImPassword(loginInfo.getImPassword());

        String imId = loginInfo.getImId();
        String imPassword = loginInfo.getImPassword();
        imPassword = EncryptUtil.decrypt(imPassword);
        Log.i("TAG", "ILoginActionImpl.saveLoginInfo: imId=" + imId);
        // The chat login is asynchronous, so the database save, the settings set-up and finish()
        // below run without waiting for it, and its callbacks may fire after the activity has
        // finished.
        EMClient.getInstance().login(imId, imPassword,
                new EMCallBack() {//回调

                    @Override
                    public void onSuccess() {
                        Log.i("TAG", "ChatListActivity.onSuccess: 登陆成功" + EMClient.getInstance().getCurrentUser());
                        // The listener is registered only after a successful chat login. The one
                        // from an earlier login is replaced.
                        if (sConnectionListener != null) {
                            EMClient.getInstance().removeConnectionListener(sConnectionListener);
                        }
                        sConnectionListener = new EMConnectionListener() {
                            @Override
                            public void onConnected() {
                            }

                            /**
                             * 连接断开时调用
                             * @param error
                             *      206，帐号在其他设备登录
                             */
                            @Override
                            public void onDisconnected(int error) {
                                Log.i("TAG", "ILoginActionImpl.onDisconnected: error=" + error);
                                // Only code 206 is handled; any other disconnect code is just
                                // logged.
                                if (error == 206) {
                                    showToast(mActivity.getResources().getString(R.string.connect_fail_in_other_device));
                                    LoginInfo.setIsLogon(mActivity, false);
                                    post(new LoginOutEvent());
                                    Intent intent = new Intent();
                                    intent.setAction("com.galdefen.platform.action.Home");
                                    // CLEAR_TASK used together with NEW_TASK clears the existing
                                    // task, so the Home activity starts as the only activity in
                                    // it.
                                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                                    mActivity.startActivity(intent);
                                }
                            }
                        };
                        EMClient.getInstance().addConnectionListener(sConnectionListener);
                    }

                    @Override
                    public void onProgress(int progress, String status) {

                    }

                    @Override
                    public void onError(final int code, final String error) {
                        // runOnUiThread moves the handling to the main thread; the error is only
                        // logged, no retry is made, and the login screen still closes with
                        // RESULT_OK.
                        mActivity.runOnUiThread(new Runnable() {
                            public void run() {
                                Log.i("TAG", "LoginActivity.run: code=" + code + ";error=" + error);
                                if (code == 304) {
                                    Log.i("Error", "BaseChatListActivity.run: code=304, 网络连接失败");
                                }
                            }
                        });
                    }
                });

        // The anonymous subclass supplies UserInfoBean as the class that DBHelper works with.
        DBHelper<UserInfoBean> dbHelper = new DBHelper<UserInfoBean>(mActivity) {
            @Override
            public Class<UserInfoBean> getTClass() {
                return UserInfoBean.class;
            }
        };
        // A failing save is printed and ignored, so the settings are still initialised and the
        // activity still finishes.
        try {
            dbHelper.save(loginInfo);
        } catch (Exception e) {
            e.printStackTrace();
        }
        SettingInfo.initSetting(loginInfo.getIsMsg(), loginInfo.getIsMsgDetail(), loginInfo.getIsVoice(), loginInfo.getIsVibrate());
        // RESULT_OK reports a successful server login to the caller, whatever the chat login's
        // outcome turns out to be.
        mActivity.setResult(Activity.RESULT_OK);
        mActivity.finish();
    }

}
