package com.galdefen.platform.activity;

import android.content.Intent;
import android.view.Menu;
import android.view.View;

import com.galdefen.base.activity.BaseTabListActivity;
import com.galdefen.base.bean.SimpleResponse;
import com.galdefen.base.fragment.BaseListFragment;
import com.galdefen.platform.R;
import com.galdefen.platform.fragment.OrderAppointmentFragment;
import com.galdefen.platform.fragment.OrderServiceFragment;
import com.galdefen.platform.info.RequestCode;

import java.util.ArrayList;
import java.util.List;

/**
 * 我的订单: 话题预约订单(买家) 和 企业服务订单 两个标签
 */
public class MyApplysActivity extends BaseTabListActivity<SimpleResponse, BaseListFragment> {

    private static final int PAGER_INDEX_APPOINTMENT = 0;
    private static final int PAGER_INDEX_SERVICE = 1;

    @Override
    public void initDataFromIntent() {
        tabPosition = getIntent().getIntExtra(INTENT_TYPE_KEY, 0);
        mTitle = getResources().getString(R.string.title_activity_my_applys);
    }

    @Override
    public void initViews() {
        super.initViews();
        // 没有主请求, 直接建立标签页
        initViews(null);
        floatingActionsMenu.setVisibility(View.GONE);
    }

    @Override
    protected List getTabs() {
        List<String> tabs = new ArrayList<>();
        String[] array = getResources().getStringArray(R.array.activity_list_myapplys_tabs);
        for (int i = 0; i < array.length; i++) {
            tabs.add(array[i]);
        }
        return tabs;
    }

    @Override
    public List<BaseListFragment> getFragmentInstance(int size) {
        List<BaseListFragment> frags = new ArrayList<>();
        // 只给标签页建页面, 第二个 ViewPager 不用
        if (size == getTabs().size()) {
            frags.add(PAGER_INDEX_APPOINTMENT, new OrderAppointmentFragment());
            frags.add(PAGER_INDEX_SERVICE, new OrderServiceFragment());
        }
        return frags;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // super 把 OrderAppointmentFragment 自己启动的结果(1026)转给它, 它会重新加载
        super.onActivityResult(requestCode, resultCode, data);
        // OrderServiceFragment 通过本界面启动订单详情(403), 订单有变化时刷新服务订单列表
        if (requestCode == RequestCode.R_MyApplysActivity_to_EnterpriseServiceOrderDetailActivity
                && resultCode == RESULT_OK && fragments.size() > PAGER_INDEX_SERVICE) {
            fragments.get(PAGER_INDEX_SERVICE).initRequest();
        }
    }

    @Override
    protected void startActivityMessageList() {
    }

    @Override
    protected void startActivitySeek() {
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        boolean b = super.onCreateOptionsMenu(menu);
        menu.findItem(R.id.menu_nav_seek).setVisible(false);
        menu.findItem(R.id.menu_nav_chat).setVisible(false);
        return b;
    }
}
