/*
 * Shows the expert subject list in a pull-to-refresh base list. It draws each row through one
 * ExpertIndexSubjectNormAdapter delegate, which is registered under its layout id and works on
 * this adapter's own list. Any row for which the base class reports view type 0 is sent to that
 * delegate. Selection changes are passed to the delegate so it can highlight the chosen row.
 */
package com.galdefen.platform.adapter;

import android.content.Context;

import com.galdefen.base.adapter.AdapterDelegateManager;
import com.galdefen.base.adapter.BasePullToRecyclerViewAdapter;
import com.galdefen.platform.bean.ExpertSubjectListMyItemBean;
import com.galdefen.platform.bean.ExpertSubjectOrderListSellerItemBean;

import java.util.List;

public class ExpertIndexSubjectAdapter extends BasePullToRecyclerViewAdapter<ExpertSubjectOrderListSellerItemBean> {


    public ExpertIndexSubjectAdapter(Context mContext, List mList) {
        super(mContext, mList);

    }

    private ExpertIndexSubjectNormAdapter adapter;

    @Override
    protected AdapterDelegateManager getAdapterDelegateManager() {
        AdapterDelegateManager manager = super.getAdapterDelegateManager();
        // The delegate is created on the first call and reused after that. The list is cast to the
        // delegate's element type, so both adapters read the same list object.
        adapter = adapter == null ? new ExpertIndexSubjectNormAdapter(mContext, (List<ExpertSubjectListMyItemBean>) (List) mList) : adapter;
        manager.put(adapter.getLayoutId(), adapter);
        return manager;
    }

    @Override
    public int getItemViewType(int position) {
        int id = super.getItemViewType(position);
        // The delegate field is set only in getAdapterDelegateManager, so that method must run
        // before this one or before setSelectedPosition.
        if (id == 0) {
            id = adapter.getLayoutId();
        }
        return id;
    }

    @Override
    public void setSelectedPosition(final int selectedPosition) {
        super.setSelectedPosition(selectedPosition);
        // The delegate keeps its own selected index for highlighting during bind, so both adapters
        // must be updated.
        adapter.setSelectedPosition(selectedPosition);
    }
}
