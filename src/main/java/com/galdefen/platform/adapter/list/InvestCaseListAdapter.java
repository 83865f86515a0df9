/*
 * Shows investment-case items in the pull-to-refresh list through one InvestCaseListNormalAdapter
 * delegate. The delegate is registered under the case-item layout, and getItemViewType turns the
 * base type 0 into that same layout id. The delegate receives the layout id as a constructor
 * argument.
 */
package com.galdefen.platform.adapter.list;

import android.content.Context;

import com.galdefen.base.adapter.AdapterDelegateManager;
import com.galdefen.base.adapter.BasePullToRecyclerViewAdapter;
import com.galdefen.platform.R;
import com.galdefen.platform.bean.InvestorCaseListMyItemBean;

import java.util.List;

public class InvestCaseListAdapter extends BasePullToRecyclerViewAdapter<InvestorCaseListMyItemBean> {

    /**
     * Holds the same layout value that getAdapterDelegateManager uses directly. It is only read in
     * getItemViewType.
     */
    private final int layoutId;
    private InvestCaseListNormalAdapter adapter;

    public InvestCaseListAdapter(Context mContext, List mList) {
        super(mContext, mList);
        layoutId = R.layout.item_recycler_view_fragment_list_case;
    }

    @Override
    protected AdapterDelegateManager getAdapterDelegateManager() {
        AdapterDelegateManager manager = super.getAdapterDelegateManager();
        // Runs from the superclass constructor, before layoutId is assigned: use the layout itself.
        adapter = (adapter == null) ? new InvestCaseListNormalAdapter(mContext, mList, R.layout.item_recycler_view_fragment_list_case) : adapter;
        // The key must equal the id returned by getItemViewType for type 0, or the manager will
        // not find this delegate.
        manager.put(R.layout.item_recycler_view_fragment_list_case, adapter);
        return manager;
    }

    @Override
    public int getItemViewType(int position) {
        int id = super.getItemViewType(position);
        // Non-zero types from the superclass pass through unchanged.
        if( id == 0){
            id = layoutId;
        }
        return id;
    }



}
