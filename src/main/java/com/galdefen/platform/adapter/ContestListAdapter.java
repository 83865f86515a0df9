/*
 * Shows contests as cards, each with a rounded logo, name, poster, status text and a recommended
 * badge. Rows are built from content_contest_list through the base class, with the no-divider row
 * variant swapped in by overriding getItemView. Binding fills the views with the base class's
 * setData helper and sets visibility for two images by position and by the recommend flag.
 */
package com.galdefen.platform.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.galdefen.base.adapter.BaseRecyclerViewAdapter;
import com.galdefen.library.widget.XCRoundRectImageView;
import com.galdefen.platform.R;
import com.galdefen.platform.bean.ContestListItemBean;
import com.galdefen.platform.util.DensityUtil;

import java.util.List;

public class ContestListAdapter extends BaseRecyclerViewAdapter<ContestListItemBean, ContestListAdapter.ContestListViewHolder> {


    public ContestListAdapter(Context mContext, List<ContestListItemBean> mList) {
        super(mContext, mList);
    }

    @Override
    public ContestListViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ContestListViewHolder(getItemView(R.layout.content_contest_list, parent, viewType));
    }

    /**
     * onCreateViewHolder calls getItemView, so this override makes every row use the no-divider
     * variant.
     */
    @Override
    protected View getItemView(int itemLayoutResId, ViewGroup parent, int viewType) {
        return getItemViewWithoutDivider(itemLayoutResId, parent, viewType);
    }

    @Override
    public void onBindViewHolder(ContestListViewHolder holder, int position, ContestListItemBean bean) {

        // Only the row at position 0 shows this image; GONE on every other row also takes away the
        // space it would fill.
        if (position == 0) {
            holder.ImageView_activity_contest_list.setVisibility(View.VISIBLE);

        } else {

            holder.ImageView_activity_contest_list.setVisibility(View.GONE);
        }

        // 10dp is converted to pixels for this screen, so at a density of 3.0 the value is 30 px,
        // then passed to setJiaodu.
        int px = DensityUtil.dip2px(mContext, 10);
        holder.ImageView_activity_contest_list_icon.setJiaodu(px);
        setData(holder.ImageView_activity_contest_list_icon, bean.getLogo());
        setData(holder.TextView_activity_contest_list, bean.getContestName());
        setData(holder.ImageView_activity_contest_list_item, bean.getPosterImage());
        setData(holder.TextView_status_name, bean.getStatusName());

        // Both branches set the badge, because a recycled row could otherwise keep the state of
        // the contest it showed before.
        if (!bean.getIsRecommend()) {
            holder.ImageView_isrecommend.setVisibility(View.GONE);
        } else {
            holder.ImageView_isrecommend.setVisibility(View.VISIBLE);
        }


    }

    /**
     * Names the same layout that onCreateViewHolder inflates.
     */
    @Override
    public int getLayoutId() {
        return R.layout.content_contest_list;
    }

    class ContestListViewHolder extends RecyclerView.ViewHolder {

        private ImageView  ImageView_isrecommend;
        private XCRoundRectImageView ImageView_activity_contest_list_icon;
        private ImageView ImageView_activity_contest_list_item;
        private TextView TextView_activity_contest_list;
        private ImageView ImageView_activity_contest_list;
        private TextView TextView_status_name;
        public ContestListViewHolder(View itemView) {
            super(itemView);

            ImageView_activity_contest_list_icon =  itemView.findViewById(R.id.ImageView_activity_contest_list_icon);
            ImageView_activity_contest_list_item = itemView.findViewById(R.id.ImageView_activity_contest_list_item);
            TextView_activity_contest_list = itemView.findViewById(R.id.TextView_activity_contest_list);
            ImageView_activity_contest_list = itemView.findViewById(R.id.ImageView_activity_contest_list);
            ImageView_isrecommend = itemView.findViewById(R.id.ImageView_isrecommend);
            TextView_status_name=itemView.findViewById(R.id.TextView_status_name);
        }
    }
}
