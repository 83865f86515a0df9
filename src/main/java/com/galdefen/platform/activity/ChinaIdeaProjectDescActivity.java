/*
 * Screen that only inflates activity_china_idea_project_desc. Every BaseActivity hook is left
 * empty and getMainParams returns null, so its only data comes from initTestData, which hands a
 * newly constructed ChinaIdeaProjectDescResponse to setMainData.
 */
package com.galdefen.platform.activity;

import android.os.Bundle;
import android.view.View;

import com.galdefen.base.activity.BaseActivity;
import com.galdefen.platform.R;
import com.galdefen.platform.action.IChinaIdeaProjectDescAction;
import com.galdefen.platform.action.IChinaIdeaProjectDescActionImpl;
import com.galdefen.platform.bean.ChinaIdeaProjectDescResponse;

import java.util.Map;

public class ChinaIdeaProjectDescActivity extends BaseActivity<ChinaIdeaProjectDescResponse> {

    IChinaIdeaProjectDescAction mAction;

    {
        // This instance initializer runs during construction, before onCreate, so the action
        // helper is built from this activity before any lifecycle callback and lasts for the whole
        // instance.
        mAction = new IChinaIdeaProjectDescActionImpl(this);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_china_idea_project_desc);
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
    public void initViews(ChinaIdeaProjectDescResponse bean) {

    }

    @Override
    public void onMyClick(View v) {

    }

    @Override
    public void initTestData() {
        // The response keeps its default field values; nothing is filled in before setMainData.
        ChinaIdeaProjectDescResponse mainData = new ChinaIdeaProjectDescResponse();

        setMainData(mainData);

    }
}
