/*
 * Sets up the project settings screen: onCreate inflates its layout, and initTestData hands a
 * default-constructed ProjectSettingResponse to setMainData. getMainParams supplies no request
 * parameters and the view hooks are empty.
 */
package com.galdefen.platform.activity;

import android.os.Bundle;
import android.view.View;

import com.galdefen.base.activity.BaseActivity;
import com.galdefen.platform.R;
import com.galdefen.platform.bean.ProjectSettingResponse;

import java.util.Map;

public class ProjectSettingActivity extends BaseActivity<ProjectSettingResponse> {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_project_setting);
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
    public void initViews(ProjectSettingResponse bean) {

    }

    @Override
    public void onMyClick(View v) {

    }

    @Override
    public void initTestData() {

        // No fields are set on this response here; it is passed as is as the screen's main data.
        ProjectSettingResponse response = new ProjectSettingResponse();

        setMainData(response);
    }
}
