/*
 * Shows incubator items in the pull-to-refresh list through a single IncubatorListNormalAdapter
 * delegate. getAdapterDelegateManager creates that delegate and registers it under its layout id.
 * getItemViewType maps the base type 0 to the same id so the manager can find the delegate. The
 * manager must therefore be built before any view type is requested.
 */
package com.galdefen.platform.adapter.list;

import android.content.Context;

import com.galdefen.base.adapter.AdapterDelegateManager;
import com.galdefen.base.adapter.BasePullToRecyclerViewAdapter;
import com.galdefen.platform.bean.IncubatorListItemBean;

import java.util.List;

public class IncubatorListAdapter extends BasePullToRecyclerViewAdapter<IncubatorListItemBean> {

    private IncubatorListNormalAdapter adapter;

    public IncubatorListAdapter(Context mContext, List<IncubatorListItemBean> mList) {
        super(mContext, mList);
    }

    @Override
    protected AdapterDelegateManager getAdapterDelegateManager() {
        AdapterDelegateManager manager = super.getAdapterDelegateManager();
        // The delegate is created only once, so repeated calls register the same instance. The
        // cast through raw List passes mList to it unchecked and shares the same list.
        adapter = (adapter == null) ? new IncubatorListNormalAdapter(mContext, (List<IncubatorListItemBean>) (List) mList) : adapter;
        manager.put(adapter.getLayoutId(), adapter);
        return manager;
    }

    @Override
    public int getItemViewType(int position) {
        int id = super.getItemViewType(position);
        // A type of 0 from the superclass becomes the delegate's layout id, the key it was put
        // under above. Non-zero types are returned unchanged.
        if( id == 0 ){
            id = adapter.getLayoutId();
        }
        return id;
    }


}
