/*
 * Shows ChinaIdeaListParticipateItemBean rows through one MyParticipateListNormalAdapter delegate,
 * keyed by that delegate's layout id. Positions the base class types as 0 fall back to the
 * delegate, and selected positions are forwarded to it.
 */
package com.galdefen.platform.adapter.list;

import android.content.Context;

import com.galdefen.base.adapter.AdapterDelegateManager;
import com.galdefen.base.adapter.BasePullToRecyclerViewAdapter;
import com.galdefen.platform.adapter.MyParticipateListNormalAdapter;
import com.galdefen.platform.bean.ChinaIdeaListParticipateItemBean;

import java.util.List;

/**
 * 我参与的列表-适配器
 *
 */
public class MyParticipateListAdapter extends BasePullToRecyclerViewAdapter<ChinaIdeaListParticipateItemBean> {

    private MyParticipateListNormalAdapter adapter;

    public MyParticipateListAdapter(Context mContext, List mList) {
        super(mContext, mList);
    }

    @Override
    protected AdapterDelegateManager getAdapterDelegateManager() {
        AdapterDelegateManager manager = super.getAdapterDelegateManager();
        // Created on the first call and reused, so repeated calls re-register the same instance.
        // getItemViewType and setSelectedPosition read this field and need this method to have run
        // first.
        adapter = adapter == null ? new MyParticipateListNormalAdapter(mContext, mList) : adapter;
        manager.put(adapter.getLayoutId(), adapter);
        return manager;
    }

    @Override
    public int getItemViewType(int position) {
        int id = super.getItemViewType(position);
        if (id == 0) {
            id = adapter.getLayoutId();
        }

        return id;
    }

    @Override
    public void setSelectedPosition(int position) {
        super.setSelectedPosition(position);
        adapter.setSelectedPosition(position);
    }
}
