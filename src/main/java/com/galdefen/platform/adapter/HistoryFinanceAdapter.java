/*
 * Shows a project's financing history in a pull-to-refresh base list. Rows are drawn by a
 * HistoryFinanceNormAdapter delegate registered under the history row layout. Any row the base
 * class reports as type 0 is given that layout id.
 */
package com.galdefen.platform.adapter;

import android.content.Context;

import com.galdefen.base.adapter.AdapterDelegateManager;
import com.galdefen.base.adapter.BasePullToRecyclerViewAdapter;
import com.galdefen.platform.R;
import com.galdefen.platform.bean.ProjectGetResponse;

import java.util.List;

public class HistoryFinanceAdapter extends BasePullToRecyclerViewAdapter<ProjectGetResponse.ProjectFinancingHistoriesBean> {



    public HistoryFinanceAdapter(Context mContext, List< ProjectGetResponse.ProjectFinancingHistoriesBean> mList) {
        super(mContext, mList);
        layoutId= R.layout.item_recycler_history_finan;
    }


    private HistoryFinanceNormAdapter adapter;

    @Override
    protected AdapterDelegateManager getAdapterDelegateManager() {
        AdapterDelegateManager manager = super.getAdapterDelegateManager();
        // The delegate is created once and reused. It gets the same list and the same layout id
        // that is used as the registry key, so lookups by view type find it.
        adapter = adapter == null ? new HistoryFinanceNormAdapter(mContext, mList, R.layout.item_recycler_history_finan) : adapter;
        manager.put(R.layout.item_recycler_history_finan, adapter);
        return manager;
    }

    @Override
    public int getItemViewType(int position) {
        int id = super.getItemViewType(position);
        // The fallback id must match the key used in manager.put, or the row has no delegate to
        // draw it.
        if (id == 0) {
            id = R.layout.item_recycler_history_finan;
        }
        return id;
    }

    private final int layoutId;
}
