/*
 * Shows the about screen. onCreate inflates its layout, and every BaseActivity hook it overrides
 * is left empty, with getMainParams returning null.
 */
package com.galdefen.platform.activity;

import android.os.Bundle;
import android.view.View;

import com.galdefen.base.activity.BaseActivity;
import com.galdefen.platform.R;
import com.galdefen.platform.bean.AboutGaldefenResponse;

import java.util.Map;

/**
 * 关于-BaseActivity
 */
public class AboutGaldefenActivity extends BaseActivity<AboutGaldefenResponse> {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // findViewById looks nothing up, so no views from this layout are bound in code.
        setContentView(R.layout.activity_about_galdefen);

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
    public void initViews(AboutGaldefenResponse aboutGaldefenResponse) {

    }

    @Override
    public void onMyClick(View v) {

    }
}
