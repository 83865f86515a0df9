/*
 * Manual test screen that extends DataTestActivity. onCreate inflates activity_test and caches its
 * buttons and edit-text widget. requestToken posts to "/Token" and, on success, calls autoLogin.
 * autoLogin posts a mobile logon and, on success, failure or error alike, asks the activity
 * delegate to run its main request. Any click writes a fixed string into the edit-text widget.
 */
package com.galdefen.platform.test;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;

import com.galdefen.base.bean.SimpleResponse;
import com.galdefen.base.net.IResponseListenerSimpleImpl;
import com.galdefen.base.util.EncryptUtil;
import com.galdefen.library.widget.GaldefenEditTextInfo;
import com.galdefen.platform.R;

import java.io.Serializable;
import java.util.HashMap;
import java.util.Map;

/**
 * 全局测试，仅仅使用
 */
public class TestActivity extends DataTestActivity {

    private Button mTest10;
    private Button mTest9;
    private Button mTest8;
    private Button mTest7;
    private Button mTest6;
    private Button mTest5;
    private Button mTest4;
    private Button mTest3;
    private Button mTest2;
    private GaldefenEditTextInfo mGaldefenEditTextInfo;
    private Button mTest1;

    /**
     * Overridden with an empty body, so calling this method on the activity itself sends no
     * request.
     */
    @Override
    public void requestMain() {

    }


    /**
     * The two requests run in sequence: autoLogin is called only from the success callback, so a
     * failed or errored token request never reaches the login step.
     */
    public void requestToken() {
        Map<String, Object> params = new HashMap<String, Object>();
        params.clear();
        params.put("path", "/Token");
        request(
                params,
                new IResponseListenerSimpleImpl<SimpleResponse>() {
                    @Override
                    public void onResponseSuccess(SimpleResponse baseResponse) {
                        super.onResponseSuccess(baseResponse);
                        autoLogin();
                    }
                }
        );
    }


    /**
     * Replaces the parent handler, so a click on test2 no longer runs the data-dictionary query.
     * Every click only sets the edit-text widget's data.
     */
    @Override
    public void onMyClick(View V) {
        mGaldefenEditTextInfo.setData("wowoododoowoowo");
    }

    public void autoLogin() {
        //配置参数
        Map<String, Object> params = new HashMap<String, Object>();
        params.clear();
        params.clear();
        params.put("path", "/User/Logon/Mobile");
        params.put("mobile", "13800000000");
        // The password goes through EncryptUtil.encrypt before it is put in the request, so the
        // plain value is never sent.
        params.put("password", EncryptUtil.encrypt("PASSWORD_PLACEHOLDER"));
        params.put("countryCode", "86");
        // channel, appType and appVersion go in as Integer values, not strings.
        params.put("channel", 2);
        params.put("appType", 2);
        params.put("appVersion", 100);

        // All three callbacks call super first, so the base listener's handling runs before the
        // main request. Ending each one with requestMain means the main request follows whether
        // login succeeds, is rejected or throws.
        request(params, new IResponseListenerSimpleImpl<SimpleResponse>() {
            @Override
            public void onResponseSuccess(SimpleResponse baseResponse) {
                super.onResponseSuccess(baseResponse);
                getActivityDelegate().requestMain();
            }

            @Override
            public void onResponseFail(Serializable baseResponse) {
                super.onResponseFail(baseResponse);
                getActivityDelegate().requestMain();
            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);
                getActivityDelegate().requestMain();
            }
        });
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Must come before the findViewById calls below. Without the inflated layout, each lookup
        // would find no view and the fields would stay null.
        setContentView(R.layout.activity_test);
        mTest10 = (Button) findViewById(R.id.test10);
        mTest9 = (Button) findViewById(R.id.test9);
        mTest8 = (Button) findViewById(R.id.test8);
        mTest7 = (Button) findViewById(R.id.test7);
        mTest6 = (Button) findViewById(R.id.test6);
        mTest5 = (Button) findViewById(R.id.test5);
        mTest4 = (Button) findViewById(R.id.test4);
        mTest3 = (Button) findViewById(R.id.test3);
        mTest2 = (Button) findViewById(R.id.test2);
        // The view with this id in activity_test must be a GaldefenEditTextInfo, or this cast
        // throws ClassCastException.
        mGaldefenEditTextInfo = (GaldefenEditTextInfo) findViewById(R.id.galdefenEditTextInfo);
        mTest1 = (Button) findViewById(R.id.test1);
    }
}
