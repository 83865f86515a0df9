/*
 * Outer adapter for the fans list that hands row binding to a MyFansNormAdapter delegate, keyed by
 * the fans row layout id. getItemViewType maps ordinary rows to that same id, which is how the
 * delegate is found for them. setLastViewShow toggles the trailing view and refreshes the list.
 */
package com.galdefen.platform.adapter;

import android.content.Context;

import com.galdefen.base.adapter.AdapterDelegateManager;
import com.galdefen.base.adapter.BasePullToRecyclerViewAdapter;
import com.galdefen.platform.R;
import com.galdefen.platform.bean.MyFansResponseItem;

import java.util.List;

/**
 * "我的粉丝"列表适配器
 */
public class MyFansAdapter extends BasePullToRecyclerViewAdapter<MyFansResponseItem> {
    private final int layoutId = R.layout.item_recycler_view_fragment_list_fans;

    public MyFansAdapter(Context mContext, List<MyFansResponseItem> mList) {
        super(mContext, mList);
    }

    @Override
    protected AdapterDelegateManager getAdapterDelegateManager() {
        AdapterDelegateManager adapterDelegateManager = super.getAdapterDelegateManager();
        // Builds a fresh delegate on each call, hands it this adapter's list and registers it
        // under the id that getItemViewType falls back to.
        adapterDelegateManager.put(R.layout.item_recycler_view_fragment_list_fans,
                new MyFansNormAdapter(mContext, (List<MyFansResponseItem>) mList));
        return adapterDelegateManager;
    }


    @Override
    public int getItemViewType(int position) {
        int layoutId = super.getItemViewType(position);
        // When the base returns 0, the position gets the fans layout id, the key the delegate is
        // stored under.
        if (layoutId == 0) {
            layoutId = R.layout.item_recycler_view_fragment_list_fans;
        }
        return layoutId;
    }

    @Override
    public void setLastViewShow(boolean isShow) {
        this.hasLastView = isShow;
        // notifyDataSetChanged rebinds every row so the new hasLastView takes effect at once.
        notifyDataSetChanged();
    }
}
