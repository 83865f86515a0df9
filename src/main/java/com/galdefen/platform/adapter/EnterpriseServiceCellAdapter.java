/*
 * Shows enterprise service categories as RecyclerView cells, each built from
 * item_enterprise_service_cell through the inherited getItemViewWithoutDivider helper. The holder
 * finds the name text and icon image once per created cell. Each bind passes the category's icon
 * and name to the inherited setData overloads, one taking the image view and one taking the text
 * view.
 */
package com.galdefen.platform.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.galdefen.base.adapter.BaseRecyclerViewAdapter;
import com.galdefen.platform.R;
import com.galdefen.platform.bean.EntsvcMainResponse;

import java.util.List;

public class EnterpriseServiceCellAdapter extends BaseRecyclerViewAdapter<EntsvcMainResponse.CategoriesBean, EnterpriseServiceCellAdapter.EnterpriseServiceCellViewHolder> {


    public EnterpriseServiceCellAdapter(Context mContext, List<EntsvcMainResponse.CategoriesBean> mList) {
        super(mContext, mList);
    }

    @Override
    public EnterpriseServiceCellViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new EnterpriseServiceCellViewHolder(getItemViewWithoutDivider(R.layout.item_enterprise_service_cell, parent, viewType));
    }

    @Override
    public void onBindViewHolder(EnterpriseServiceCellViewHolder holder, int position, EntsvcMainResponse.CategoriesBean bean) {
        // Both values go through the base class helpers rather than direct setters, so the base
        // class decides how an icon value becomes an image.
        setData(holder.mIconImageView, bean.getCategoryIcon());
        setData(holder.mNameTextView, bean.getCategoryName());
    }

    class EnterpriseServiceCellViewHolder extends RecyclerView.ViewHolder {
        private TextView mNameTextView;
        private ImageView mIconImageView;

        public EnterpriseServiceCellViewHolder(View itemView) {
            super(itemView);
            mNameTextView = (TextView) itemView.findViewById(R.id.nameTextView_enterprise_service_cell_adapter);
            mIconImageView = (ImageView) itemView.findViewById(R.id.iconImageView_enterprise_service_cell_adapter);
        }
    }
}
