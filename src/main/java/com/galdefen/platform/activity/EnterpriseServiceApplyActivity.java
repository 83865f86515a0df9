/*
 * Opens the enterprise-service apply layout. Its lookup, intent and view hooks are empty, and
 * getMainParams returns null, so no request parameters are supplied.
 */
package com.galdefen.platform.activity;

import android.os.Bundle;
import android.view.View;

import com.galdefen.base.activity.BaseActivity;
import com.galdefen.platform.R;
import com.galdefen.platform.bean.EnterpriseServiceApplyResponse;

import java.util.Map;

public class EnterpriseServiceApplyActivity extends BaseActivity<EnterpriseServiceApplyResponse> {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_enter_prise_service_apply);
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
    public void initViews(EnterpriseServiceApplyResponse bean) {

    }

    @Override
    public void onMyClick(View v) {

    }

    @Override
    public void initTestData() {
        EnterpriseServiceApplyResponse response = new EnterpriseServiceApplyResponse();
        setMainData(response);
    }
}
