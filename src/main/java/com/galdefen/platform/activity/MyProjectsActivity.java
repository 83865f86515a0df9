/*
 * My projects screen with two tabs, own projects and contest entries. It has no request of its own
 * and only supplies the title, the labels and the pages to MyTabsActivity.
 */
package com.galdefen.platform.activity;

import com.galdefen.base.fragment.BaseListFragment;
import com.galdefen.platform.R;
import com.galdefen.platform.bean.ProjectListMyResponse;
import com.galdefen.platform.fragment.MyProjectFragment;
import com.galdefen.platform.fragment.MyparticipateListFragment;

import java.util.Arrays;
import java.util.List;

/**
 * 我的项目: 自己的项目 和 参加好想法大赛的项目 两个标签.
 * 两页点击都以 1025 打开 ProjectPublishActivity, 返回后页面自己重新加载.
 */
public class MyProjectsActivity extends MyTabsActivity<ProjectListMyResponse> {

    @Override
    protected int getTitleResId() {
        return R.string.title_activity_investor_index_my_project;
    }

    @Override
    protected int getTabsResId() {
        return R.array.activity_list_myprojects_tabs;
    }

    @Override
    protected List<BaseListFragment> newFragments() {
        // The first fragment fills the first tab, following the order of the labels array.
        return Arrays.asList(new MyProjectFragment(), new MyparticipateListFragment());
    }
}
