/*
 * Shows InvestOrgListItemBean rows through one OrganizationListNormalAdapter delegate, registered
 * under its layout id.
 */
package com.galdefen.platform.adapter.list;

import android.content.Context;

import com.galdefen.base.adapter.AdapterDelegateManager;
import com.galdefen.base.adapter.BasePullToRecyclerViewAdapter;
import com.galdefen.platform.bean.InvestOrgListItemBean;

import java.util.List;

/**
 * description：机构列表的适配器
 *
 */
public class OrganizationListAdapter extends BasePullToRecyclerViewAdapter<InvestOrgListItemBean> {

    private OrganizationListNormalAdapter adapter;

    public OrganizationListAdapter(Context mContext, List<InvestOrgListItemBean> mList) {
        super(mContext, mList);
    }

    @Override
    protected AdapterDelegateManager getAdapterDelegateManager() {
        AdapterDelegateManager manager = super.getAdapterDelegateManager();
        // Built only on the first call. getItemViewType depends on this field being set here
        // first.
        adapter = adapter == null ? new OrganizationListNormalAdapter(mContext, mList) : adapter;
        manager.put(adapter.getLayoutId(), adapter);
        return manager;
    }

    @Override
    public int getItemViewType(int position) {
        int id = super.getItemViewType(position);
        // When the base class reports type 0, the row is given the delegate's layout id, which
        // matches its registration key.
        if (id == 0) {
            id = adapter.getLayoutId();
        }

        return id;
    }
}
