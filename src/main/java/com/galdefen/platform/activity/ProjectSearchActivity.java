/*
 * Sets up the project search screen with a save menu. onCreate inflates its layout, and
 * initTestData hands an empty ProjectSearchResponse to setMainData. getMainParams returns null and
 * the view hooks are empty. Picking save currently shows a toast only.
 */
package com.galdefen.platform.activity;

import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;

import com.galdefen.base.activity.BaseActivity;
import com.galdefen.platform.R;
import com.galdefen.platform.bean.ProjectSearchResponse;

import java.util.Map;

public class ProjectSearchActivity extends BaseActivity<ProjectSearchResponse> {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_project_search);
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
    public void initViews(ProjectSearchResponse bean) {

    }

    @Override
    public void onMyClick(View v) {

    }

    @Override
    public void initTestData() {

        ProjectSearchResponse response = new ProjectSearchResponse();

        setMainData(response);
    }

    /**
     * Names R.menu.menu_save as this screen's options menu resource.
     */
    @Override
    public int getMenuResId() {

        return R.menu.menu_save;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {

        // Save only shows a toast; every item, handled here or not, is still passed to
        // super.onOptionsItemSelected, and its return value is returned.
        switch (item.getItemId()) {

            case R.id.menu_save: {
                showToast("保存");
                break;
            }

            default: {
                break;
            }
        }

        return super.onOptionsItemSelected(item);
    }
}
