/*
 * Serves pages to a FragmentPagerAdapter from a fragment list and takes titles by the same
 * position from an optional string list. The page count comes only from the fragment list, so a
 * null list gives zero pages, and any title list given must be at least as long as the fragment
 * list.
 */
package com.galdefen.base.adapter;

import android.content.Context;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import java.util.List;

public class BaseTabListViewPagerAdapter<F extends Fragment> extends FragmentPagerAdapter{
    private Context context;  
    private List<F> fragments;
    private List<String> tabs;  
    public BaseTabListViewPagerAdapter(Context context,
                                       List<F> fragments,
                                       List<String> tabs,
                                       FragmentManager fm) {
        super(fm);  
        this.context = context;
         this.fragments = fragments;
        this.tabs = tabs;  
    }

    public BaseTabListViewPagerAdapter(Context context, List<F> fragments,
            FragmentManager fm) {
        // Passes a null title list, so every page title is the empty string.
        this(context, fragments, null, fm);
    }

    @Override  
    public int getCount() {
        return fragments == null ? 0 : fragments.size();  
    }
    @Override  
    public CharSequence getPageTitle(int position) {  
        return tabs==null?"":tabs.get(position);  
    }
    

    @Override
    public F getItem(int position) {
        return fragments==null?null:fragments.get(position);
    }  
    
}
