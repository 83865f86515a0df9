package com.galdefen.platform.activity;

import android.os.Bundle;
import android.view.Menu;
import android.view.View;

import com.galdefen.base.activity.BaseTabListActivity;
import com.galdefen.base.fragment.BaseListFragment;
import com.galdefen.platform.R;
import com.galdefen.platform.bean.MyFocusResponse;
import com.galdefen.platform.fragment.MyFocusExpertFragment;
import com.galdefen.platform.fragment.MyFocusFragment;
import com.galdefen.platform.fragment.MyFocusNiuFragment;

import java.util.ArrayList;
import java.util.List;

/**
 * 我的关注: 投资人、专家、牛人三个标签, 每页按 role 请求 /User/Focus/List
 */
public class MyFocusActivity extends BaseTabListActivity<MyFocusResponse, BaseListFragment> {

    // 角色, 与 MsgListAttentionActivity 的取值相同
    private static final int ROLE_EXPERT = 1;
    private static final int ROLE_INVESTOR = 2;
    private static final int ROLE_NIUREN = 3;

    @Override
    public void initDataFromIntent() {
        tabPosition = getIntent().getIntExtra(INTENT_TYPE_KEY, 0);
        mTitle = getResources().getString(R.string.title_activity_my_focus);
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
        String[] array = getResources().getStringArray(R.array.activity_list_myfans_tabs);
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
            frags.add(newFragment(new MyFocusFragment(), ROLE_INVESTOR));
            frags.add(newFragment(new MyFocusExpertFragment(), ROLE_EXPERT));
            frags.add(newFragment(new MyFocusNiuFragment(), ROLE_NIUREN));
        }
        return frags;
    }

    private BaseListFragment newFragment(BaseListFragment fragment, int role) {
        Bundle bundle = new Bundle();
        bundle.putInt(BaseListFragment.ARGUMENT_KEY_TAB, role);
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
