/*
 * Binds one row of the fans list from a MyFansResponseItem. onCreateViewHolder inflates the fans
 * row layout into a ViewHolder that caches its child views. onBindViewHolder loads the avatar and
 * sets the name, an organisation/title line and the description. It declares no getLayoutId of its
 * own, and MyFansAdapter registers it under the fans layout id directly.
 */
package com.galdefen.platform.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.galdefen.base.adapter.BaseRecyclerViewAdapter;
import com.galdefen.base.image.ImageUtil;
import com.galdefen.base.widget.RoundedImageView;
import com.galdefen.platform.R;
import com.galdefen.platform.bean.MyFansResponseItem;
import com.galdefen.platform.util.StringUtil;

import java.util.List;

/**
 * "我的粉丝"列表适配器
 */
public class MyFansNormAdapter extends BaseRecyclerViewAdapter<MyFansResponseItem, MyFansNormAdapter.ViewHolder> {
    /**
     * Each onCreateViewHolder call overwrites this, so it holds only the latest holder created.
     */
    private ViewHolder viewHolder;

    public MyFansNormAdapter(Context mContext, List<MyFansResponseItem> mList) {
        super(mContext, mList);
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        LayoutInflater inflater = (LayoutInflater) mContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // The layout id is given inline; MyFansAdapter uses the same id as this delegate's key and
        // as its fallback row type.
        View view = inflater.inflate(R.layout.item_recycler_view_fragment_list_fans, parent, false);
        viewHolder = new ViewHolder(view);
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position, MyFansResponseItem myFansResponseItem) {
        ImageUtil.displayImageView(mContext, myFansResponseItem.getAvatar(), holder.fans_head_im, 0, R.drawable.ic_logo,
                R.drawable.ic_logo);
        holder.fans_name_tv.setText(myFansResponseItem.getName());
        // The bracketed org/title text is written only when both parts are non-empty, for example
        // "[Org/Title]". Otherwise the view is cleared on this bind.
        if (!StringUtil.isEmpty(myFansResponseItem.getOrgName()) && !StringUtil.isEmpty(myFansResponseItem.getTitle()))
            holder.fans_post_tv.setText("[" + myFansResponseItem.getOrgName() + "/" + myFansResponseItem.getTitle() + "]");
        else
            holder.fans_post_tv.setText("");
        // Written on every bind, so a recycled row does not keep another fan's description; a null
        // value leaves the TextView empty.
        holder.fans_signature_tv.setText(myFansResponseItem.getDesc());
    }

    public class ViewHolder extends RecyclerView.ViewHolder {

        private RoundedImageView fans_head_im;
        private TextView fans_name_tv;
        //机构/职位
        private TextView fans_post_tv;
        private TextView fans_signature_tv;

        /**
         * Finds the four child views once per inflated row.
         */
        public ViewHolder(View itemView) {
            super(itemView);
            fans_head_im = (RoundedImageView) itemView.findViewById(R.id.fans_head_im);
            fans_name_tv = (TextView) itemView.findViewById(R.id.fans_name_tv);
            fans_post_tv = (TextView) itemView.findViewById(R.id.fans_post_tv);
            fans_signature_tv = (TextView) itemView.findViewById(R.id.fans_signature_tv);
        }
    }
}
