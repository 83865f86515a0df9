/*
 * Test screen built on BaseActivity and typed to AppStartupResponse. getMainParams gives the base
 * class the "/App/Startup" path for its main request. A click on the test2 view triggers a
 * data-dictionary query through DataActionImpl. Every other lifecycle hook is left empty.
 */
package com.galdefen.platform.test;

import android.view.View;

import com.galdefen.base.activity.BaseActivity;
import com.galdefen.platform.R;
import com.galdefen.platform.action.DataActionImpl;
import com.galdefen.platform.bean.AppStartupResponse;

import java.util.HashMap;
import java.util.Map;

/**
 * 全局测试，仅仅使用
 */
public class DataTestActivity extends BaseActivity<AppStartupResponse> {
    /**
     * Built in a field initializer, so it is created along with the activity object, before
     * onCreate runs.
     */
    DataActionImpl mAction = new DataActionImpl(this);
    @Override
    public Map<String, Object> getMainParams() {
        Map<String, Object> params = new HashMap<String, Object>();
        params.put("path", "/App/Startup");
        return params;
    }

    @Override
    public void initDataFromIntent() {

    }

    @Override
    public void findViewById() {

    }

    @Override
    public void initViews() {

    }

    @Override
    public void initViews(AppStartupResponse baseResponse) {

    }

    @Override
    public void onMyClick(View V) {
        // Clicks on any view other than test2 do nothing.
        switch (V.getId()) {
            case R.id.test2:
                mAction.queryDatadictMoneyUnitList();
                break;
            default:
                break;
        }
    }
}
