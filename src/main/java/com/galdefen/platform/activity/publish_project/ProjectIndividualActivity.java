/*
 * Sets its layout and gives BaseActivity an empty ProjectIndividualResponse as test data, leaving
 * every other hook empty.
 */
package com.galdefen.platform.activity.publish_project;

import android.os.Bundle;
import android.view.View;

import com.galdefen.base.activity.BaseActivity;
import com.galdefen.platform.R;
import com.galdefen.platform.bean.ProjectIndividualResponse;

import java.util.Map;

public class ProjectIndividualActivity extends BaseActivity<ProjectIndividualResponse> {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_project_individual);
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
    public void initViews(ProjectIndividualResponse bean) {

    }

    @Override
    public void onMyClick(View v) {

    }

    @Override
    public void initTestData() {

        // The main data is a freshly constructed response with no fields set.
        ProjectIndividualResponse response = new ProjectIndividualResponse();
        setMainData(response);
    }

}
