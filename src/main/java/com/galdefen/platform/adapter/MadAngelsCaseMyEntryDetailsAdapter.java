/*
 * Wraps the application-detail list in the pull-to-refresh base adapter and hands normal rows to
 * MadAngelsCaseMyEntryDetailsNormAdapter, registered under the item layout id. getItemViewType
 * turns the base type 0 into that id, so lookups find the delegate.
 */
package com.galdefen.platform.adapter;

import android.content.Context;

import com.galdefen.base.adapter.AdapterDelegateManager;
import com.galdefen.base.adapter.BasePullToRecyclerViewAdapter;
import com.galdefen.platform.R;
import com.galdefen.platform.bean.FinancingListBean;

import java.util.List;

/**
 * 疯狂天使-我的申请详情的adapter
 */
public class MadAngelsCaseMyEntryDetailsAdapter extends BasePullToRecyclerViewAdapter<FinancingListBean> {

    private final int layoutId;

    public MadAngelsCaseMyEntryDetailsAdapter(Context mContext, List<FinancingListBean> mList) {
        super(mContext, mList);
        layoutId = R.layout.item_madangelscasemyentrydetails;
    }

    @Override
    protected AdapterDelegateManager getAdapterDelegateManager() {
        AdapterDelegateManager delegateManager = super.getAdapterDelegateManager();
        delegateManager.put(R.layout.item_madangelscasemyentrydetails,
                new MadAngelsCaseMyEntryDetailsNormAdapter(mContext,(List<FinancingListBean>) (List) mList));
        return delegateManager;
    }

    @Override
    public int getItemViewType(int position) {
        int itemViewType = super.getItemViewType(position);
        if(itemViewType==0){
            itemViewType=layoutId;
        }
        return itemViewType;
    }

    @Override
    public void setLastViewShow(boolean show) {
        // Toggles the trailing view and redraws all rows so it appears or disappears.
        this.hasLastView=show;
        notifyDataSetChanged();
    }
}
