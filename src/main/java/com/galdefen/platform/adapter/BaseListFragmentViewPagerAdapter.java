package com.galdefen.platform.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import java.util.List;

/**
 * 列表页的分页适配器: 每页一个 Fragment, 列表由调用方持有. 没有页标题(标题由各页面自己的 TabLayout/Toolbar 设置).
 */
public class BaseListFragmentViewPagerAdapter extends FragmentPagerAdapter {

    private List<? extends Fragment> fragments;

    public BaseListFragmentViewPagerAdapter(FragmentManager fm, List<? extends Fragment> fragments) {
        super(fm);
        this.fragments = fragments;
    }

    @Override
    public Fragment getItem(int position) {
        return fragments.get(position);
    }

    @Override
    public int getCount() {
        return fragments == null ? 0 : fragments.size();
    }
}
