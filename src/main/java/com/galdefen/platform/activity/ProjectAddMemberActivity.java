/*
 * Team-member screen that sets the activity_project_add_member layout and leaves view lookup,
 * intent reading, view setup and click handling empty, with null main-data parameters.
 */
package com.galdefen.platform.activity;

import android.os.Bundle;
import android.view.View;

import com.galdefen.base.activity.BaseActivity;
import com.galdefen.platform.R;
import com.galdefen.platform.bean.ProjectAddMemberResponse;

import java.util.Map;

/**
 * 添加团队成员
 */
public class ProjectAddMemberActivity extends BaseActivity<ProjectAddMemberResponse> {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_project_add_member);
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
    public void initViews(ProjectAddMemberResponse mainData) {

    }

    @Override
    public void onMyClick(View v) {

    }

    /**
     * Supplies an empty ProjectAddMemberResponse as main data through setMainData;
     * initViews(ProjectAddMemberResponse) does nothing with it.
     */
    @Override
    public void initTestData() {
        ProjectAddMemberResponse res = new ProjectAddMemberResponse();

        setMainData(res);
    }
}
