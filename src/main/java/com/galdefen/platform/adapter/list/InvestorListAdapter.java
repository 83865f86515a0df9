/*
 * Shows investor items in the pull-to-refresh list through one InvestorListNormalAdapter delegate.
 * That delegate is registered under its layout id, and getItemViewType maps the base type 0 to the
 * same id. getAdapterDelegateManager must run before getItemViewType reads the delegate.
 */
package com.galdefen.platform.adapter.list;

import android.content.Context;

import com.galdefen.base.adapter.AdapterDelegateManager;
import com.galdefen.base.adapter.BasePullToRecyclerViewAdapter;
import com.galdefen.platform.bean.InvestorListItemBean;

import java.util.List;

public class InvestorListAdapter extends BasePullToRecyclerViewAdapter<InvestorListItemBean> {

    private InvestorListNormalAdapter adapter;

    public InvestorListAdapter(Context mContext, List<InvestorListItemBean> mList) {
        super(mContext, mList);
    }

    @Override
    protected AdapterDelegateManager getAdapterDelegateManager() {
        AdapterDelegateManager manager = super.getAdapterDelegateManager();
        // The null check creates the delegate once and reuses it. The raw-List cast passes mList
        // through unchecked.
        adapter = (adapter == null) ? new InvestorListNormalAdapter(mContext, (List<InvestorListItemBean>) (List) mList) : adapter;
        manager.put(adapter.getLayoutId(), adapter);
        return manager;
    }

    @Override
    public int getItemViewType(int position) {
        int id = super.getItemViewType(position);
        // Only the superclass type 0 is redirected; any other type is kept.
        if( id == 0 ){
            id = adapter.getLayoutId();
        }
        return id;
    }

}
