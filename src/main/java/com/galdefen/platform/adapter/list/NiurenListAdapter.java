/*
 * Shows NiurenListItemBean rows through one NiurenListNormalAdapter delegate, registered in the
 * delegate manager under its layout id.
 */
package com.galdefen.platform.adapter.list;

import android.content.Context;

import com.galdefen.base.adapter.AdapterDelegateManager;
import com.galdefen.base.adapter.BasePullToRecyclerViewAdapter;
import com.galdefen.platform.bean.NiurenListItemBean;

import java.util.List;

/**
 * description：牛人列表的适配器
 *
 */
public class NiurenListAdapter extends BasePullToRecyclerViewAdapter<NiurenListItemBean> {

    private NiurenListNormalAdapter adapter;

    public NiurenListAdapter(Context mContext, List<NiurenListItemBean> mList) {
        super(mContext, mList);
    }

    @Override
    protected AdapterDelegateManager getAdapterDelegateManager() {
        AdapterDelegateManager manager = super.getAdapterDelegateManager();
        // Created once, lazily. getItemViewType reads this field, so it needs this method to have
        // run.
        adapter = adapter == null ? new NiurenListNormalAdapter(mContext, mList) : adapter;
        manager.put(adapter.getLayoutId(), adapter);
        return manager;
    }

    @Override
    public int getItemViewType(int position) {
        int id = super.getItemViewType(position);
        // Type 0 from the base class is mapped to the delegate's layout id, the key it was
        // registered under.
        if (id == 0) {
            id = adapter.getLayoutId();
        }
        return id;
    }
}
