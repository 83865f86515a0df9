/*
 * User agreement screen that only shows its layout; it builds no request parameters and handles no
 * clicks.
 */
package com.galdefen.platform.activity;

import android.os.Bundle;
import android.view.View;

import com.galdefen.base.activity.BaseActivity;
import com.galdefen.platform.R;
import com.galdefen.platform.bean.UserAgreementResponse;

import java.util.Map;

/**
 * 用户协议
 */
public class UserAgreementActivity extends BaseActivity<UserAgreementResponse> {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_user_agreement);
    }

    @Override
    public void findViewById() {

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
    public void initViews(UserAgreementResponse bean) {

    }

    @Override
    public void onMyClick(View v) {

    }

    /**
     * Passes an empty UserAgreementResponse to setMainData as test data, so setMainData receives a
     * non-null bean without any request being made.
     */
    @Override
    public void initTestData() {
        UserAgreementResponse bean = new UserAgreementResponse();
        setMainData(bean);
    }
}
