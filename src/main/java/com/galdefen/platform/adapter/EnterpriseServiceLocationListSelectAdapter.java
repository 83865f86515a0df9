/*
 * Lists location choices as RecyclerView rows that show each item's name, with the row at the
 * inherited curposition disabled. The constructor accepts a list of any subtype of the base item
 * bean. The layout id is fixed at construction and reported through getLayoutId, which
 * onCreateViewHolder uses to inflate.
 */
package com.galdefen.platform.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.galdefen.base.adapter.BaseRecyclerViewAdapter;
import com.galdefen.platform.R;
import com.galdefen.platform.bean.EntsvcGoodsLocationChooseListBaseItemBean;

import java.util.List;

public class EnterpriseServiceLocationListSelectAdapter extends BaseRecyclerViewAdapter<EntsvcGoodsLocationChooseListBaseItemBean, EnterpriseServiceLocationListSelectAdapter.EnterpriseServiceLocationSelectViewHolder> {

    private final int layoutId;

    public EnterpriseServiceLocationListSelectAdapter(Context mContext, List<? extends EntsvcGoodsLocationChooseListBaseItemBean> mList) {
        super(mContext, mList);
        layoutId = R.layout.item_select_list_location_service_enterprise;
    }

    @Override
    public EnterpriseServiceLocationSelectViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        LayoutInflater inflater = (LayoutInflater) mContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // Inflating against the parent with attachToRoot false gives the root its layout
        // parameters from the RecyclerView, while the RecyclerView adds the view itself.
        View view = inflater.inflate(getLayoutId(), parent, false);
        EnterpriseServiceLocationSelectViewHolder holder = new EnterpriseServiceLocationSelectViewHolder(view);
        return holder;
    }

    @Override
    public void onBindViewHolder(EnterpriseServiceLocationSelectViewHolder holder, int position, EntsvcGoodsLocationChooseListBaseItemBean bean) {
        holder.textView.setText(bean.getName());

        // This runs on every bind because a reused holder may still be disabled from an earlier
        // position. For example, with curposition 2, row 2 is disabled and rows 0, 1 and 3 are
        // enabled.
        holder.itemView.setEnabled(position != curposition);
    }

    @Override
    public int getLayoutId() {
        return layoutId;
    }

    public class EnterpriseServiceLocationSelectViewHolder extends RecyclerView.ViewHolder {

        protected TextView textView;

        public EnterpriseServiceLocationSelectViewHolder(View itemView) {
            super(itemView);
            textView = (TextView) itemView.findViewById(R.id.text_item_select_list_location_service_enterprice);
        }

    }
}
