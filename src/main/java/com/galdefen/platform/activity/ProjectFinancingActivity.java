/*
 * Sets up the project financing screen: onCreate inflates its layout, and initTestData hands a
 * default-constructed ProjectFinancingResponse to setMainData. getMainParams supplies no request
 * parameters and the view hooks are empty.
 */
package com.galdefen.platform.activity;

import android.os.Bundle;
import android.view.View;

import com.galdefen.base.activity.BaseActivity;
import com.galdefen.platform.R;
import com.galdefen.platform.bean.ProjectFinancingResponse;

import java.util.Map;

public class ProjectFinancingActivity extends BaseActivity<ProjectFinancingResponse> {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_project_financing);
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
    public void initViews(ProjectFinancingResponse bean) {

    }

    @Override
    public void onMyClick(View v) {

    }

    @Override
    public void initTestData() {

        // No fields are set on this response here; it is passed as is as the screen's main data.
        ProjectFinancingResponse response = new ProjectFinancingResponse();

        setMainData(response);
    }
}
