package com.galdefen.platform.activity;

import android.view.Menu;
import android.view.View;

import com.galdefen.base.activity.BaseTabListActivity;
import com.galdefen.base.fragment.BaseListFragment;
import com.galdefen.platform.R;
import com.galdefen.platform.bean.ProjectListMyResponse;
import com.galdefen.platform.fragment.MyProjectFragment;
import com.galdefen.platform.fragment.MyparticipateListFragment;

import java.util.ArrayList;
import java.util.List;

/**
 * 我的项目: 自己的项目 和 参加好想法大赛的项目 两个标签.
 * 两页点击都以 1025 打开 ProjectPublishActivity, 返回后页面自己重新加载.
 */
public class MyProjectsActivity extends BaseTabListActivity<ProjectListMyResponse, BaseListFragment> {

    @Override
    public void initDataFromIntent() {
        tabPosition = getIntent().getIntExtra(INTENT_TYPE_KEY, 0);
        mTitle = getResources().getString(R.string.title_activity_investor_index_my_project);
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
        String[] array = getResources().getStringArray(R.array.activity_list_myprojects_tabs);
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
            frags.add(new MyProjectFragment());
            frags.add(new MyparticipateListFragment());
        }
        return frags;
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
