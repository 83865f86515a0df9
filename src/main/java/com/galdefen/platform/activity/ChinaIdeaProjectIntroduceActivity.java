/*
 * Screen that only inflates activity_china_idea_project_introduce. All BaseActivity hooks are
 * empty and getMainParams returns null; the only data path is initTestData, which passes a newly
 * constructed ChinaIdeaProjectIntroduceResponse to setMainData.
 */
package com.galdefen.platform.activity;

import android.os.Bundle;
import android.view.View;

import com.galdefen.base.activity.BaseActivity;
import com.galdefen.platform.R;
import com.galdefen.platform.action.IChinaIdeaProjectIntroduceAction;
import com.galdefen.platform.action.IChinaIdeaProjectIntroduceActionImpl;
import com.galdefen.platform.bean.ChinaIdeaProjectIntroduceResponse;

import java.util.Map;

public class ChinaIdeaProjectIntroduceActivity extends BaseActivity<ChinaIdeaProjectIntroduceResponse> {

    IChinaIdeaProjectIntroduceAction mAction;

    {
        // This instance initializer runs during construction, before onCreate, so the action
        // helper is created from this activity before any lifecycle callback and stays for the
        // whole instance.
        mAction = new IChinaIdeaProjectIntroduceActionImpl(this);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_china_idea_project_introduce);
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
    public void initViews(ChinaIdeaProjectIntroduceResponse bean) {

    }

    @Override
    public void onMyClick(View v) {

    }

    @Override
    public void initTestData() {
        // The response keeps its default field values; nothing is set on it before setMainData.
        ChinaIdeaProjectIntroduceResponse mainData = new ChinaIdeaProjectIntroduceResponse();

        setMainData(mainData);

    }
}
