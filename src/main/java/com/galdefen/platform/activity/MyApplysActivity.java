/*
 * Order screen with two tabs, appointment orders and enterprise service orders, each a list
 * fragment in that order. Title and tab labels come from resources. A successful return from the
 * service order detail screen reloads the service tab.
 */
package com.galdefen.platform.activity;

import android.content.Intent;

import com.galdefen.base.bean.SimpleResponse;
import com.galdefen.base.fragment.BaseListFragment;
import com.galdefen.platform.R;
import com.galdefen.platform.fragment.OrderAppointmentFragment;
import com.galdefen.platform.fragment.OrderServiceFragment;
import com.galdefen.platform.info.RequestCode;

import java.util.Arrays;
import java.util.List;

/**
 * 我的订单: 话题预约订单(买家) 和 企业服务订单 两个标签
 */
public class MyApplysActivity extends MyTabsActivity<SimpleResponse> {

    /**
     * Position of OrderServiceFragment in newFragments(); it must stay in step with the order of
     * that list.
     */
    private static final int PAGER_INDEX_SERVICE = 1;

    @Override
    protected int getTitleResId() {
        return R.string.title_activity_my_applys;
    }

    @Override
    protected int getTabsResId() {
        return R.array.activity_list_myapplys_tabs;
    }

    @Override
    protected List<BaseListFragment> newFragments() {
        return Arrays.asList(new OrderAppointmentFragment(), new OrderServiceFragment());
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // super 把 OrderAppointmentFragment 自己启动的结果(1026)转给它, 它会重新加载
        super.onActivityResult(requestCode, resultCode, data);
        // OrderServiceFragment 通过本界面启动订单详情(403), 订单有变化时刷新服务订单列表
        if (requestCode == RequestCode.R_MyApplysActivity_to_EnterpriseServiceOrderDetailActivity
                && resultCode == RESULT_OK && fragments.size() > PAGER_INDEX_SERVICE) {
            // initRequest reloads only the service tab. The size check keeps get(1) from throwing
            // when the page list holds fewer than two fragments.
            fragments.get(PAGER_INDEX_SERVICE).initRequest();
        }
    }
}
