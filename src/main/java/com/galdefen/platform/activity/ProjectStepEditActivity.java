/*
 * Sets up the project step edit screen: onCreate inflates its layout, and initTestData hands an
 * empty ProjectStepEditResponse to setMainData. The view and Intent hooks are empty and
 * getMainParams returns null. An IProjectStepEditAction bound to this activity is created with
 * each instance.
 */
package com.galdefen.platform.activity;

import android.os.Bundle;
import android.view.View;

import com.galdefen.base.activity.BaseActivity;
import com.galdefen.platform.R;
import com.galdefen.platform.action.IProjectStepEditAction;
import com.galdefen.platform.action.IProjectStepEditActionImpl;
import com.galdefen.platform.bean.ProjectStepEditResponse;

import java.util.Map;

public class ProjectStepEditActivity extends BaseActivity<ProjectStepEditResponse> {
    /**
     * Same "projectStep" key as ProjectStepAddActivity.EXTRA_PROJECT_STEP.
     */
    public static final String EXTRA_PROJECT_STEP = "projectStep";
    IProjectStepEditAction mAction = new IProjectStepEditActionImpl(this);

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_project_step_edit);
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
    public void initViews(ProjectStepEditResponse bean) {

    }

    @Override
    public void onMyClick(View v) {

    }

    @Override
    public void initTestData() {

        // No fields are set on this response here; it becomes the screen's main data as is.
        ProjectStepEditResponse response = new ProjectStepEditResponse();

        setMainData(response);
    }
}
