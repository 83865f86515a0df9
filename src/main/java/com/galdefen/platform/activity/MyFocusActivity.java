/*
 * Following screen, built the same way as the fans screen: three role tabs, each a list fragment
 * that receives its role through withTab.
 */
package com.galdefen.platform.activity;

import com.galdefen.base.fragment.BaseListFragment;
import com.galdefen.platform.R;
import com.galdefen.platform.bean.MyFocusResponse;
import com.galdefen.platform.fragment.MyFocusExpertFragment;
import com.galdefen.platform.fragment.MyFocusFragment;
import com.galdefen.platform.fragment.MyFocusNiuFragment;

import java.util.Arrays;
import java.util.List;

/**
 * 我的关注: 投资人、专家、牛人三个标签, 每页按 role 请求 /User/Focus/List
 */
public class MyFocusActivity extends MyTabsActivity<MyFocusResponse> {

    // 角色, 与 MsgListAttentionActivity 的取值相同
    private static final int ROLE_EXPERT = 1;
    private static final int ROLE_INVESTOR = 2;
    private static final int ROLE_NIUREN = 3;

    @Override
    protected int getTitleResId() {
        return R.string.title_activity_my_focus;
    }

    @Override
    protected int getTabsResId() {
        // Uses the fans label array, so both screens show the same tab names and any change to
        // that array affects both.
        return R.array.activity_list_myfans_tabs;
    }

    @Override
    protected List<BaseListFragment> newFragments() {
        // Same order as the labels: investor (2), expert (1), niuren (3).
        return Arrays.asList(
                withTab(new MyFocusFragment(), ROLE_INVESTOR),
                withTab(new MyFocusExpertFragment(), ROLE_EXPERT),
                withTab(new MyFocusNiuFragment(), ROLE_NIUREN));
    }
}
