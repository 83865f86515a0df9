/*
 * Shows the user's selectable projects in the pull-to-refresh list through one
 * MsgListProjectNormalAdapter delegate. The delegate is registered under its layout id, and
 * getItemViewType maps type 0 to that id. setSelectedPosition passes each selection to the
 * delegate, which reads it when highlighting rows.
 */
package com.galdefen.platform.adapter.list;

import android.content.Context;

import com.galdefen.base.adapter.AdapterDelegateManager;
import com.galdefen.base.adapter.BasePullToRecyclerViewAdapter;
import com.galdefen.platform.bean.ProjectListMyAvailableChooseItemBean;

import java.util.List;

public class MsgListProjectAdapter extends BasePullToRecyclerViewAdapter<ProjectListMyAvailableChooseItemBean> {
    private MsgListProjectNormalAdapter adapter;

    /**
     * The raw List is passed to both the superclass and the delegate, so they share the same list.
     */
    public MsgListProjectAdapter(Context mContext, List mList) {
        super(mContext, mList);
    }

    @Override
    protected AdapterDelegateManager getAdapterDelegateManager() {
        AdapterDelegateManager manager = super.getAdapterDelegateManager();
        adapter = (adapter == null) ? new MsgListProjectNormalAdapter(mContext, mList) : adapter;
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
