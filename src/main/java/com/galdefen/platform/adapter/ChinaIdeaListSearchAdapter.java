/*
 * Binds ChinaIdeaListParticipateResponse items to a RecyclerView through the shared base adapter.
 * Each row is built by the base class's getItemView from item_home_project. Binding writes
 * nothing, so every row stays as inflated, and the holder keeps no child views to fill.
 */
package com.galdefen.platform.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

import com.galdefen.base.adapter.BaseRecyclerViewAdapter;
import com.galdefen.platform.R;
import com.galdefen.platform.bean.ChinaIdeaListParticipateResponse;

import java.util.List;

public class ChinaIdeaListSearchAdapter extends BaseRecyclerViewAdapter<ChinaIdeaListParticipateResponse, ChinaIdeaListSearchAdapter.ChinaIdeaListSearchViewHolder>{

    public ChinaIdeaListSearchAdapter(Context mContext, List<ChinaIdeaListParticipateResponse> mList) {
        super(mContext, mList);
    }

    @Override
    public ChinaIdeaListSearchAdapter.ChinaIdeaListSearchViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ChinaIdeaListSearchAdapter.ChinaIdeaListSearchViewHolder(getItemView(R.layout.item_home_project, parent, viewType));
    }

    /**
     * Leaves the row untouched, so a recycled row keeps whatever it showed when it was inflated.
     */
    @Override
    public void onBindViewHolder(ChinaIdeaListSearchAdapter.ChinaIdeaListSearchViewHolder holder, int position, ChinaIdeaListParticipateResponse bean) {

    }

    @Override
    public int getLayoutId() {
        return R.layout.item_china_idea_list_search;
    }

    /**
     * Wraps only the row root and looks up no children.
     */
    class ChinaIdeaListSearchViewHolder extends RecyclerView.ViewHolder {

        public ChinaIdeaListSearchViewHolder(View itemView) {
            super(itemView);
        }
    }
}
