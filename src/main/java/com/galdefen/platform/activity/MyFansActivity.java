/*
 * Fans screen with three tabs, each a list fragment that receives its role value through withTab.
 * Title and tab labels come from resources.
 */
package com.galdefen.platform.activity;

import com.galdefen.base.fragment.BaseListFragment;
import com.galdefen.platform.R;
import com.galdefen.platform.bean.MyFansResponse;
import com.galdefen.platform.fragment.MyFansExpertFragment;
import com.galdefen.platform.fragment.MyFansFragment;
import com.galdefen.platform.fragment.MyFansNiuFragment;

import java.util.Arrays;
import java.util.List;

/**
 * 我的粉丝: 投资人、专家、牛人三个标签, 每页按 role 请求 /User/Fans/List
 */
public class MyFansActivity extends MyTabsActivity<MyFansResponse> {

    // 角色, 与 MsgListAttentionActivity 的取值相同
    private static final int ROLE_EXPERT = 1;
    private static final int ROLE_INVESTOR = 2;
    private static final int ROLE_NIUREN = 3;

    @Override
    protected int getTitleResId() {
        return R.string.title_activity_my_fans;
    }

    @Override
    protected int getTabsResId() {
        return R.array.activity_list_myfans_tabs;
    }

    @Override
    protected List<BaseListFragment> newFragments() {
        // Tabs run investor, expert, niuren, so the role values go 2, 1, 3 rather than ascending.
        // The fragment order must match the label array.
        return Arrays.asList(
                withTab(new MyFansFragment(), ROLE_INVESTOR),
                withTab(new MyFansExpertFragment(), ROLE_EXPERT),
                withTab(new MyFansNiuFragment(), ROLE_NIUREN));
    }
}
