/*
 * Collections screen with project, article and organization tabs. Each page receives its category
 * through withTab, and the pages appear in the same order as the labels in the tab array.
 */
package com.galdefen.platform.activity;

import com.galdefen.base.fragment.BaseListFragment;
import com.galdefen.platform.R;
import com.galdefen.platform.bean.MyCollectsResponse;
import com.galdefen.platform.fragment.MyCollectsConsultFragment;
import com.galdefen.platform.fragment.MyCollectsFragment;
import com.galdefen.platform.fragment.MyCollectsInvestFragment;

import java.util.Arrays;
import java.util.List;

/**
 * 我的收藏: 项目、资讯、机构三个标签, 每页按 category 请求 /User/Collect/List
 */
public class MyCollectsActivity extends MyTabsActivity<MyCollectsResponse> {

    // 收藏的分类, 与 MsgListCollectActivity 的取值相同
    private static final int CATEGORY_PROJECT = 1;
    private static final int CATEGORY_ARTICLE = 2;
    private static final int CATEGORY_ORGANIZATION = 3;

    @Override
    protected int getTitleResId() {
        return R.string.title_activity_my_collects;
    }

    @Override
    protected int getTabsResId() {
        return R.array.activity_list_mycollects_tabs;
    }

    @Override
    protected List<BaseListFragment> newFragments() {
        // This order must match R.array.activity_list_mycollects_tabs: tab i shows the i-th
        // fragment, which requests its list with category 1, 2 or 3.
        return Arrays.asList(
                withTab(new MyCollectsFragment(), CATEGORY_PROJECT),
                withTab(new MyCollectsConsultFragment(), CATEGORY_ARTICLE),
                withTab(new MyCollectsInvestFragment(), CATEGORY_ORGANIZATION));
    }
}
