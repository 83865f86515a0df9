/*
 * Binds one row of a focus list from a MyFocusNiuItemBean. onCreateViewHolder inflates the focus
 * row layout into a ViewHolder that caches its child views. onBindViewHolder loads the avatar,
 * sets the name, an organisation/title line and the description, and marks the row selected when
 * its position equals curposition. MyFocusNiuAdapter creates one instance, registers it under
 * getLayoutId and forwards selection changes to it.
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
import com.galdefen.platform.bean.MyFocusNiuItemBean;
import com.galdefen.platform.util.StringUtil;

import java.util.List;

public class MyFocusNiuNormAdapter extends BaseRecyclerViewAdapter<MyFocusNiuItemBean, MyFocusNiuNormAdapter.ViewHolder> {

    /**
     * Used for inflation and also reported by getLayoutId, so the outer adapter's key matches the
     * layout actually inflated.
     */
    private final int layoutId = R.layout.item_recycler_view_fragment_list_focus;
    /**
     * Each onCreateViewHolder call overwrites this, so it holds only the latest holder created.
     */
    private ViewHolder viewHolder;

    public MyFocusNiuNormAdapter(Context mContext, List<MyFocusNiuItemBean> mList) {
        super(mContext, mList);
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        LayoutInflater inflater = (LayoutInflater) mContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View view = inflater.inflate(layoutId, parent, false);
        viewHolder = new ViewHolder(view);
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position, MyFocusNiuItemBean myFocusResponseItem) {
        ImageUtil.displayImageView(mContext, myFocusResponseItem.getAvatar(), holder.focus_head_im, 0, R.drawable.ic_logo,
                R.drawable.ic_logo);
        holder.focus_name_tv.setText(myFocusResponseItem.getName());
        // The bracketed org/title text is written only when both parts are non-empty, for example
        // "[Org/Title]". Otherwise the view is cleared on this bind.
        if (!StringUtil.isEmpty(myFocusResponseItem.getOrgName()) && !StringUtil.isEmpty(myFocusResponseItem.getTitle()))
            holder.focus_post_tv.setText("[" + myFocusResponseItem.getOrgName() + "/" + myFocusResponseItem.getTitle() + "]");
        else
            holder.focus_post_tv.setText("");
        // Written on every bind, so a recycled row does not keep another entry's description; a
        // null value leaves the TextView empty.
        holder.focus_signature_tv.setText(myFocusResponseItem.getDesc());
        // Reset on every bind because recycled views keep their previous selected state; only the
        // row at curposition is selected.
        holder.itemView.setSelected(position == this.curposition);
    }

    @Override
    public int getLayoutId() {
        return layoutId;
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        private RoundedImageView focus_head_im;
        private TextView focus_name_tv;
        //机构/职位
        private TextView focus_post_tv;
        private TextView focus_signature_tv;

        /**
         * Finds the four child views once per inflated row.
         */
        public ViewHolder(View itemView) {
            super(itemView);
            focus_head_im = (RoundedImageView) itemView.findViewById(R.id.focus_head_im);
            focus_name_tv = (TextView) itemView.findViewById(R.id.focus_name_tv);
            focus_post_tv = (TextView) itemView.findViewById(R.id.focus_post_tv);
            focus_signature_tv = (TextView) itemView.findViewById(R.id.focus_signature_tv);
        }
    }
}
