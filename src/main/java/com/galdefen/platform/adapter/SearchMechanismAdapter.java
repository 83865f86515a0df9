/*
 * Lists investment organisations by full name, one row each. Rows are built with the base class's
 * `getItemViewWithDivider1`, and the bean for each position comes from `BaseRecyclerViewAdapter`.
 */
package com.galdefen.platform.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.galdefen.base.adapter.BaseRecyclerViewAdapter;
import com.galdefen.platform.R;
import com.galdefen.platform.bean.ProjectGetResponse;

import java.util.List;

public class SearchMechanismAdapter extends BaseRecyclerViewAdapter<ProjectGetResponse.ProjectFinancingHistoriesBean.OrgsBean, SearchMechanismAdapter.SearchMechanismHoldView> {

    public SearchMechanismAdapter(Context mContext, List<ProjectGetResponse.ProjectFinancingHistoriesBean.OrgsBean> mList) {
        super(mContext, mList);
    }

    @Override
    public SearchMechanismHoldView onCreateViewHolder(ViewGroup parent, int viewType) {
        return new SearchMechanismHoldView(getItemViewWithDivider1(R.layout.item_search_mechanism,parent,viewType));
    }

    @Override
    public void onBindViewHolder(SearchMechanismHoldView holder, int position, ProjectGetResponse.ProjectFinancingHistoriesBean.OrgsBean bean) {
        // No null check is made, so every entry must be non-null.
        holder.tv_content.setText(bean.getFullName());
    }

    public class SearchMechanismHoldView extends RecyclerView.ViewHolder {
        private TextView tv_content;

        public SearchMechanismHoldView(View itemView) {
            super(itemView);
            // Holds the single text view that shows the organisation's full name.
            tv_content = (TextView) itemView.findViewById(R.id.tv_content);
        }
    }
}
