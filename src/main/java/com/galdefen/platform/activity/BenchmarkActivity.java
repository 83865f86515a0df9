/*
 * Screen for choosing a benchmark. onCreate inflates its layout, the BaseActivity hooks are empty,
 * and getMainParams returns null. initTestData passes an empty BenchmarkResponse to setMainData.
 */
package com.galdefen.platform.activity;

import android.os.Bundle;
import android.view.View;

import com.galdefen.base.activity.BaseActivity;
import com.galdefen.platform.R;
import com.galdefen.platform.bean.BenchmarkResponse;

import java.util.Map;

/**
 * @description 选择标杆
 */
public class BenchmarkActivity extends BaseActivity<BenchmarkResponse> {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_benchmark);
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
    public void initViews(BenchmarkResponse data) {

    }

    @Override
    public void onMyClick(View v) {

    }

    @Override
    public void initTestData() {
        //手动添加测试数据
        BenchmarkResponse bean = new BenchmarkResponse();
        // The bean has no fields set, and initViews(data) is empty, so nothing from it reaches the
        // views.
        setMainData(bean);
    }
}
