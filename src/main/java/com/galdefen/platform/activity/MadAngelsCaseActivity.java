package com.galdefen.platform.activity;

import android.view.Menu;
import android.view.View;

import com.galdefen.base.activity.BaseTabListActivity;
import com.galdefen.base.fragment.BaseListFragment;
import com.galdefen.platform.R;
import com.galdefen.platform.action.IMadAngelsCaseAction;
import com.galdefen.platform.action.IMadAngelsCaseActionImpl;
import com.galdefen.platform.bean.MadAngelsCaseResponse;
import com.galdefen.platform.fragment.MadAngelsCaseMyEntryFragment;
import com.galdefen.platform.fragment.MadAngelsCaseSucceedFragment;

import java.util.ArrayList;
import java.util.List;

/**
 * 疯狂天使案例: 成功案例 和 我的报名 两个标签
 */
public class MadAngelsCaseActivity extends BaseTabListActivity<MadAngelsCaseResponse, BaseListFragment> {

    private IMadAngelsCaseAction mAction;

    @Override
    public void initDataFromIntent() {
        mAction = new IMadAngelsCaseActionImpl(this);
        tabPosition = getIntent().getIntExtra(INTENT_TYPE_KEY, 0);
        mTitle = getResources().getString(R.string.title_activity_mad_angels_case);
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
        String[] array = getResources().getStringArray(R.array.activity_list_mad_angels_case_tabs);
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
            frags.add(new MadAngelsCaseSucceedFragment());
            frags.add(new MadAngelsCaseMyEntryFragment());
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
