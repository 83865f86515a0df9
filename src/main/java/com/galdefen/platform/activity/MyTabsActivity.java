/*
 * Shared base for tabbed personal screens. Subclasses supply a title, a tab label array and a
 * matching list of pages, and this class builds the tabs with no main request. initViews calls
 * initViews(null) at once to create the pages. getFragmentInstance hands out fresh fragments only
 * when the requested size equals the tab count. Search and chat entries are hidden and do nothing.
 */
package com.galdefen.platform.activity;

import android.os.Bundle;
import android.view.Menu;
import android.view.View;

import com.galdefen.base.activity.BaseTabListActivity;
import com.galdefen.base.bean.IResponseSuccess;
import com.galdefen.base.fragment.BaseListFragment;
import com.galdefen.platform.R;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * 我的粉丝、关注、收藏、项目、订单和疯狂天使案例共用: 没有主请求, 每个标签一页;
 * 粉丝、关注、收藏的页面按 tab 参数(角色或收藏分类)请求自己的列表.
 */
abstract class MyTabsActivity<T extends IResponseSuccess> extends BaseTabListActivity<T, BaseListFragment> {

    protected abstract int getTitleResId();

    protected abstract int getTabsResId();

    /**
     * 各标签的页面, 与标签同序
     */
    protected abstract List<BaseListFragment> newFragments();

    @Override
    public void initDataFromIntent() {
        // The starting tab comes from INTENT_TYPE_KEY and defaults to the first tab (0).
        tabPosition = getIntent().getIntExtra(INTENT_TYPE_KEY, 0);
        mTitle = getResources().getString(getTitleResId());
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
        // Builds a new ArrayList from the resource array on each call; getFragmentInstance
        // compares the requested size against its size.
        return new ArrayList<>(Arrays.asList(getResources().getStringArray(getTabsResId())));
    }

    @Override
    public List<BaseListFragment> getFragmentInstance(int size) {
        // 第二个 ViewPager 要的一页不用: 这些页面建好视图就会请求, 多建一页就多一次请求
        return size == getTabs().size() ? new ArrayList<>(newFragments()) : new ArrayList<BaseListFragment>();
    }

    /**
     * 页面带上它的 tab 参数
     */
    protected static BaseListFragment withTab(BaseListFragment fragment, int tab) {
        Bundle bundle = new Bundle();
        // setArguments replaces any bundle set before, so a fragment passed in here keeps only the
        // tab argument.
        bundle.putInt(BaseListFragment.ARGUMENT_KEY_TAB, tab);
        fragment.setArguments(bundle);
        return fragment;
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
