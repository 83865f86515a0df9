/*
 * Pull-to-refresh adapter for ChinaIdeaListParticipateItemBean rows whose ordinary rows are drawn
 * by one ChinaIdeaParticipateListNormalAdapter built on the item_home_project layout.
 */
package com.galdefen.platform.adapter.list;

import android.content.Context;

import com.galdefen.base.adapter.AdapterDelegateManager;
import com.galdefen.base.adapter.BasePullToRecyclerViewAdapter;
import com.galdefen.platform.R;
import com.galdefen.platform.bean.ChinaIdeaListParticipateItemBean;

import java.util.List;

public class ChinaIdeaParticipateListAdapter extends BasePullToRecyclerViewAdapter<ChinaIdeaListParticipateItemBean> {

    private final int layoutId;
    private ChinaIdeaParticipateListNormalAdapter adapter;

    public ChinaIdeaParticipateListAdapter(Context mContext, List mList) {
        super(mContext, mList);
        // Same layout resource as the delegate key, so the view-type fallback and the registered
        // key agree.
        layoutId = R.layout.item_home_project;
    }

    @Override
    protected AdapterDelegateManager getAdapterDelegateManager() {
        AdapterDelegateManager manager = super.getAdapterDelegateManager();
        // Runs from the superclass constructor, before layoutId is assigned: use the layout itself.
        adapter = adapter == null ? new ChinaIdeaParticipateListNormalAdapter(mContext, mList,R.layout.item_home_project) : adapter;
        manager.put(R.layout.item_home_project, adapter);
        return manager;
    }

    @Override
    public int getItemViewType(int position) {
        int id = super.getItemViewType(position);
        // A zero type from the superclass becomes layoutId, which equals the registered key, so
        // the manager resolves the row to the delegate.
        if (id == 0 )
            id = layoutId;
        return id;
    }

}
