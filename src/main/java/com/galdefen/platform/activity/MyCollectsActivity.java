package com.galdefen.platform.activity;

import android.os.Bundle;
import android.view.Menu;
import android.view.View;

import com.galdefen.base.activity.BaseTabListActivity;
import com.galdefen.base.fragment.BaseListFragment;
import com.galdefen.platform.R;
import com.galdefen.platform.bean.MyCollectsResponse;
import com.galdefen.platform.fragment.MyCollectsConsultFragment;
import com.galdefen.platform.fragment.MyCollectsFragment;
import com.galdefen.platform.fragment.MyCollectsInvestFragment;

import java.util.ArrayList;
import java.util.List;

/**
 * 我的收藏: 项目、资讯、机构三个标签, 每页按 category 请求 /User/Collect/List
 */
public class MyCollectsActivity extends BaseTabListActivity<MyCollectsResponse, BaseListFragment> {

    // 收藏的分类, 与 MsgListCollectActivity 的取值相同
    private static final int CATEGORY_PROJECT = 1;
    private static final int CATEGORY_ARTICLE = 2;
    private static final int CATEGORY_ORGANIZATION = 3;

    @Override
    public void initDataFromIntent() {
        tabPosition = getIntent().getIntExtra(INTENT_TYPE_KEY, 0);
        mTitle = getResources().getString(R.string.title_activity_my_collects);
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
        String[] array = getResources().getStringArray(R.array.activity_list_mycollects_tabs);
        for (int i = 0; i < array.length; i++) {
            tabs.add(array[i]);
        }
        return tabs;
    }

    @Override
    public List<BaseListFragment> getFragmentInstance(int size) {
        List<BaseListFragment> frags = new ArrayList<>();
        // 第二个 ViewPager 要的一页不用: 这些页面建好视图就会请求, 多建一页就多一次请求
        if (size == getTabs().size()) {
            frags.add(newFragment(new MyCollectsFragment(), CATEGORY_PROJECT));
            frags.add(newFragment(new MyCollectsConsultFragment(), CATEGORY_ARTICLE));
            frags.add(newFragment(new MyCollectsInvestFragment(), CATEGORY_ORGANIZATION));
        }
        return frags;
    }

    private BaseListFragment newFragment(BaseListFragment fragment, int category) {
        Bundle bundle = new Bundle();
        bundle.putInt(BaseListFragment.ARGUMENT_KEY_TAB, category);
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
