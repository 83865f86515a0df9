/*
 * Test screen that fills a RecyclerView with three hard-coded HomeExpertItemBean entries through a
 * TestAdapter and ignores any response.
 */
package com.galdefen.platform.activity;

import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.galdefen.base.activity.BaseActivity;
import com.galdefen.base.bean.SimpleResponse;
import com.galdefen.platform.R;
import com.galdefen.platform.bean.HomeExpertItemBean;
import com.galdefen.platform.test.TestAdapter;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * 测试页
 * ================================================
 */
public class TestActivity extends BaseActivity<SimpleResponse> {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_test);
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
        RecyclerView test_recyclerView = (RecyclerView) findViewById(R.id.testRecyclerView);
        List<HomeExpertItemBean> list = new ArrayList<>();

        // The first item has no fields set, so the adapter also receives a bean whose name and
        // titles were never set.
        HomeExpertItemBean itemBean1 = new HomeExpertItemBean();
        list.add(itemBean1);

        HomeExpertItemBean itemBean2 = new HomeExpertItemBean();
        itemBean2.setName("nnnnnnnnnn");
        itemBean2.setTitle("aaaaaaaaaaa");
        itemBean2.setSubjectTitle("nnnnnnnnnnnn");
        list.add(itemBean2);

        HomeExpertItemBean itemBean3 = new HomeExpertItemBean();
        itemBean3.setName("1111111111");
        itemBean3.setTitle("2222222222222");
        itemBean3.setSubjectTitle("33333333333");
        list.add(itemBean3);

        TestAdapter adapter = new TestAdapter(this,list);
        // Hands the view and adapter to the base class's setData.
        setData(test_recyclerView,adapter);
    }

    @Override
    public void initViews(SimpleResponse bean) {

    }

    @Override
    public void onMyClick(View v) {

    }
}
