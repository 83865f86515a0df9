package com.galdefen.platform.adapter.list;

import android.content.Context;

import com.galdefen.base.adapter.AdapterDelegateManager;
import com.galdefen.base.adapter.BasePullToRecyclerViewAdapter;
import com.galdefen.platform.R;
import com.galdefen.platform.bean.InvestorCaseListMyItemBean;

import java.util.List;

/**
 * Pull-to-refresh list of investment cases. Ordinary rows are drawn by one
 * InvestCaseListNormalAdapter.
 */
public class InvestCaseListAdapter extends BasePullToRecyclerViewAdapter<InvestorCaseListMyItemBean> {

    /**
     * The case row layout id, passed to the delegate for inflation and also its view type key. A
     * constant, so it is already set when the super constructor calls getAdapterDelegateManager.
     */
    private final int layoutId = R.layout.item_recycler_view_fragment_list_case;
    private InvestCaseListNormalAdapter adapter;

    public InvestCaseListAdapter(Context mContext, List mList) {
        super(mContext, mList);
    }

    @Override
    protected AdapterDelegateManager getAdapterDelegateManager() {
        AdapterDelegateManager manager = super.getAdapterDelegateManager();
        adapter = (adapter == null) ? new InvestCaseListNormalAdapter(mContext, mList, layoutId) : adapter;
        manager.put(layoutId, adapter);
        return manager;
    }

    @Override
    public int getItemViewType(int position) {
        int id = super.getItemViewType(position);
        // A base type of 0 maps to layoutId, the same key used in getAdapterDelegateManager.
        if( id == 0){
            id = layoutId;
        }
        return id;
    }



}
