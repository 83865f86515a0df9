/*
 * Binds home-screen cells, each showing an icon from a drawable resource, a title and a content
 * line. Rows are inflated through the base helper without a divider.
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
import com.galdefen.platform.bean.HomeCellItemBean;

import java.util.List;

public class HomeCellAdapter extends BaseRecyclerViewAdapter<HomeCellItemBean, HomeCellAdapter.HomeCellViewHolder> {

    public HomeCellAdapter(Context mContext, List<HomeCellItemBean> mList) {
        super(mContext, mList);
    }
    @Override
    public HomeCellViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // The base helper builds the row from item_home_cell, using the variant with no divider.
        return new HomeCellViewHolder(getItemViewWithoutDivider(R.layout.item_home_cell, parent, viewType));
    }

    @Override
    public void onBindViewHolder(HomeCellViewHolder holder, int position, HomeCellItemBean bean) {
        // When the bean is null, a recycled row keeps whatever content it showed before.
        if (bean != null){
            // getImgRes must return a drawable resource id, not a URL.
            holder.img.setImageResource(bean.getImgRes());
            holder.title.setText(bean.getTitle());
            holder.content.setText(bean.getContent());
        }
    }

    class HomeCellViewHolder extends RecyclerView.ViewHolder{
        TextView title;
        ImageView img;
        TextView content;

        public HomeCellViewHolder(View itemView) {
            super(itemView);
            title = (TextView) itemView.findViewById(R.id.titleTextView_home_cell);
            content = (TextView) itemView.findViewById(R.id.contentTextView_home_cell);
            img = (ImageView) itemView.findViewById(R.id.imgImageView_home_cell);
        }
    }
}
