/*
 * Gives MyTabsActivity a title, a string array of tab labels and two list fragments. The fragments
 * are returned in tab order: successful cases first, then my entries.
 */
package com.galdefen.platform.activity;

import com.galdefen.base.fragment.BaseListFragment;
import com.galdefen.platform.R;
import com.galdefen.platform.bean.MadAngelsCaseResponse;
import com.galdefen.platform.fragment.MadAngelsCaseMyEntryFragment;
import com.galdefen.platform.fragment.MadAngelsCaseSucceedFragment;

import java.util.Arrays;
import java.util.List;

/**
 * 疯狂天使案例: 成功案例 和 我的报名 两个标签
 */
public class MadAngelsCaseActivity extends MyTabsActivity<MadAngelsCaseResponse> {

    @Override
    protected int getTitleResId() {
        return R.string.title_activity_mad_angels_case;
    }

    @Override
    protected int getTabsResId() {
        return R.array.activity_list_mad_angels_case_tabs;
    }

    @Override
    protected List<BaseListFragment> newFragments() {
        // Arrays.asList returns a fixed-size list, and new fragments are created on each call.
        return Arrays.asList(new MadAngelsCaseSucceedFragment(), new MadAngelsCaseMyEntryFragment());
    }
}
