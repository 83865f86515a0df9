/*
 * Company-profile screen that sets the activity_project_company_profile layout and leaves view
 * lookup, intent reading, view setup and click handling empty, with null main-data parameters.
 */
package com.galdefen.platform.activity;

import android.os.Bundle;
import android.view.View;

import com.galdefen.base.activity.BaseActivity;
import com.galdefen.platform.R;
import com.galdefen.platform.bean.ProjectCompanyProfileResponse;

import java.util.Map;

/**
 * 公司简介
 */
public class ProjectCompanyProfileActivity extends BaseActivity<ProjectCompanyProfileResponse> {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_project_company_profile);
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
    public void initViews(ProjectCompanyProfileResponse mainData) {

    }

    @Override
    public void onMyClick(View v) {

    }

    /**
     * Supplies an empty ProjectCompanyProfileResponse as main data through setMainData;
     * initViews(ProjectCompanyProfileResponse) does nothing with it.
     */
    @Override
    public void initTestData() {
        ProjectCompanyProfileResponse res = new ProjectCompanyProfileResponse();

        setMainData(res);
    }
}
