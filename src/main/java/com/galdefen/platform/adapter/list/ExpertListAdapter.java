/*
 * Pull-to-refresh adapter for ExpertListItemBean rows whose ordinary rows are drawn by one
 * ExpertListNormalAdapter, registered under its layout id.
 */
package com.galdefen.platform.adapter.list;

import android.content.Context;

import com.galdefen.base.adapter.AdapterDelegateManager;
import com.galdefen.base.adapter.BasePullToRecyclerViewAdapter;
import com.galdefen.platform.bean.ExpertListItemBean;

import java.util.List;

public class ExpertListAdapter extends BasePullToRecyclerViewAdapter<ExpertListItemBean> {

    private ExpertListNormalAdapter adapter;

    public ExpertListAdapter(Context mContext, List<ExpertListItemBean> mList) {
        super(mContext, mList);
    }

    @Override
    protected AdapterDelegateManager getAdapterDelegateManager() {
        AdapterDelegateManager manager = super.getAdapterDelegateManager();
        // Creates the delegate once and reuses it on later calls.
        adapter = adapter == null ? new ExpertListNormalAdapter(mContext, mList) : adapter;
        manager.put(adapter.getLayoutId(), adapter);
        return manager;
    }

    @Override
    public int getItemViewType(int position) {
        int id = super.getItemViewType(position);
        // When the superclass returns zero, the row falls back to the delegate's layout id, the
        // same key registered above, so the manager finds this delegate.
        if (id == 0)
            id = adapter.getLayoutId();
        return id;
    }

}
