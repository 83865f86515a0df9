/*
 * Binds one collected consult article per row: logo, title, category, update time, author avatar
 * and name, and collect count. It then marks the row selected when its position equals
 * curposition. Its layout id is used to inflate rows and, through getLayoutId, as the view-type
 * key under which MyCollectsConsultAdapter registers it.
 */
package com.galdefen.platform.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.galdefen.base.adapter.BaseRecyclerViewAdapter;
import com.galdefen.base.image.ImageUtil;
import com.galdefen.base.widget.RoundedImageView;
import com.galdefen.platform.R;
import com.galdefen.platform.bean.MyCollectsConsultItemBean;
import com.galdefen.platform.util.TimeUtils;

import java.util.List;

public class MyCollectsConsultNormAdapter extends BaseRecyclerViewAdapter<MyCollectsConsultItemBean, MyCollectsConsultNormAdapter.ViewHolder> {
    /**
     * Overwritten by each onCreateViewHolder call, so it points only at the latest holder.
     */
    private ViewHolder viewHolder;
    private final int layoutId;


    public MyCollectsConsultNormAdapter(Context mContext, List<? extends MyCollectsConsultItemBean> mList) {
        // The unchecked cast keeps the caller's list object, so the wrapping adapter and this
        // delegate read the same items.
        super(mContext, (List<MyCollectsConsultItemBean>) mList);
        layoutId = R.layout.item_recycler_view_fragment_list_collects_consult;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        LayoutInflater inflater = (LayoutInflater) mContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View view = inflater.inflate(layoutId, parent, false);
        viewHolder = new ViewHolder(view);
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position, MyCollectsConsultItemBean itemData) {
        displayImageView(itemData.getLogo(),holder.consult_head_im);
        holder.consult_top_conten_tv.setText(itemData.getTitle());
        holder.consult_top_project_tv.setText(itemData.getCategoryName());
        // A new formatter is made per bind, using whatever pattern the no-argument constructor
        // sets.
        TimeUtils.DateTime dateTime = new TimeUtils.DateTime();
        holder.consult_top_time_tv.setText(dateTime.getStrFormat1ByTimeStample(itemData.getUpdateTime()));
        // The avatar load passes 0 and head_portrait_default for both remaining arguments.
        ImageUtil.displayImageView(mContext,itemData.getAvatar(),holder.consult_bottom_ri,0,
                R.drawable.head_portrait_default,R.drawable.head_portrait_default);
        holder.consult_bottom_tv.setText(itemData.getName());
        // A collect count of 12 shows as "收藏次数：12".
        holder.consult_bottom_yue.setText("收藏次数："+itemData.getCollectCount());
        // This is set on every bind, true or false, so a recycled row drops a stale highlight.
        // curposition changes through setSelectedPosition, which the wrapping adapter forwards.
        holder.itemView.setSelected(position==curposition);
    }

    @Override
    public int getLayoutId() {
        return layoutId;
    }

    /**
     * Holds the seven views of the consult row, found once per inflated layout.
     */
    public class ViewHolder extends RecyclerView.ViewHolder {
        private ImageView consult_head_im;
        private TextView consult_top_conten_tv;
        private TextView consult_top_project_tv;
        private TextView consult_top_time_tv;
        private RoundedImageView consult_bottom_ri;
        private TextView consult_bottom_tv;
        private TextView consult_bottom_yue;

        public ViewHolder(View itemView) {
            super(itemView);
            consult_head_im = (ImageView) itemView.findViewById(R.id.consult_head_im);
            consult_top_conten_tv = (TextView) itemView.findViewById(R.id.consult_top_conten_tv);
            consult_top_project_tv = (TextView) itemView.findViewById(R.id.consult_top_project_tv);
            consult_top_time_tv = (TextView) itemView.findViewById(R.id.consult_top_time_tv);
            consult_bottom_ri = (RoundedImageView) itemView.findViewById(R.id.consult_bottom_ri);
            consult_bottom_tv = (TextView) itemView.findViewById(R.id.consult_bottom_tv);
            consult_bottom_yue = (TextView) itemView.findViewById(R.id.consult_bottom_yue);
        }
    }
}
