/*
 * Result page shown after an application or payment succeeds. onCreate inflates its layout, the
 * BaseActivity hooks are empty, and initTestData feeds an empty ApplySuccessResponse to
 * setMainData.
 */
package com.galdefen.platform.activity;

import android.os.Bundle;
import android.view.View;

import com.galdefen.base.activity.BaseActivity;
import com.galdefen.platform.R;
import com.galdefen.platform.bean.ApplySuccessResponse;

import java.util.Map;

/**
 * @description 申请/支付 成功 结果页
 */
public class ApplySuccessActivity extends BaseActivity<ApplySuccessResponse> {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_apply_success);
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
    public void initViews(ApplySuccessResponse bean) {

    }

    @Override
    public void onMyClick(View v) {

    }

    @Override
    public void initTestData() {
        // The bean carries no fields, so initViews(bean), which is empty, would show nothing from
        // it.
        ApplySuccessResponse bean = new ApplySuccessResponse();
        setMainData(bean);
    }
}
