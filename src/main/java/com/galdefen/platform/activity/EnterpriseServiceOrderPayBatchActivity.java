/*
 * Declares a payment screen typed to EnterpriseServiceApplyResponse. Each lifecycle and click hook
 * is empty.
 */
package com.galdefen.platform.activity;

import android.view.View;

import com.galdefen.base.activity.BaseActivity;
import com.galdefen.platform.bean.EnterpriseServiceApplyResponse;

import java.util.Map;

public class EnterpriseServiceOrderPayBatchActivity extends BaseActivity<EnterpriseServiceApplyResponse> {

    @Override
    public void findViewById() {

    }

    @Override
    public void initDataFromIntent() {

    }

    @Override
    public Map<String, Object> getMainParams() {
        // Returns no request parameters.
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

}
