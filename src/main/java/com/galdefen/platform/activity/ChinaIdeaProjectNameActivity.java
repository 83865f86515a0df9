/*
 * Screen that only inflates activity_china_idea_project_name. Its BaseActivity hooks are all empty
 * and getMainParams returns null, so the only data it gets is from initTestData, which hands a
 * newly constructed ChinaIdeaProjectNameResponse to setMainData.
 */
package com.galdefen.platform.activity;

import android.os.Bundle;
import android.view.View;

import com.galdefen.base.activity.BaseActivity;
import com.galdefen.platform.R;
import com.galdefen.platform.action.IChinaIdeaProjectNameAction;
import com.galdefen.platform.action.IChinaIdeaProjectNameActionImpl;
import com.galdefen.platform.bean.ChinaIdeaProjectNameResponse;

import java.util.Map;

public class ChinaIdeaProjectNameActivity extends BaseActivity<ChinaIdeaProjectNameResponse> {

    IChinaIdeaProjectNameAction mAction;

    {
        // This instance initializer runs during construction, before onCreate, so the action
        // helper is built from this activity before any lifecycle callback and exists for the
        // whole instance.
        mAction = new IChinaIdeaProjectNameActionImpl(this);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_china_idea_project_name);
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
    public void initViews(ChinaIdeaProjectNameResponse bean) {

    }

    @Override
    public void onMyClick(View v) {

    }

    @Override
    public void initTestData() {
        // The response keeps its default field values; nothing is set on it before setMainData.
        ChinaIdeaProjectNameResponse mainData = new ChinaIdeaProjectNameResponse();

        setMainData(mainData);

    }
}
