/*
 * Binds followed-person items to RecyclerView rows. onCreateViewHolder inflates the row layout and
 * ViewHolder looks up its four views once per row; onBindViewHolder then fills them from one
 * MyFocusResponseItem per position. The row whose position equals the inherited curposition field
 * is marked selected, so the highlight follows whatever updates that field.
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
import com.galdefen.platform.bean.MyFocusResponseItem;
import com.galdefen.platform.util.StringUtil;

import java.util.List;

public class MyFocusNormAdapter extends BaseRecyclerViewAdapter<MyFocusResponseItem, MyFocusNormAdapter.ViewHolder> {

    private final int layoutId= R.layout.item_recycler_view_fragment_list_focus;
    /**
     * Holds only the most recently created holder, since each onCreateViewHolder call replaces it;
     * binding uses the holder passed in, not this field.
     */
    private ViewHolder viewHolder;

    public MyFocusNormAdapter(Context mContext, List<MyFocusResponseItem> mList) {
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
    public void onBindViewHolder(ViewHolder holder, int position, MyFocusResponseItem bean) {
        // Loads the avatar URL into the rounded image and passes R.drawable.ic_logo for both
        // drawable arguments of ImageUtil.displayImageView.
        ImageUtil.displayImageView(mContext, bean.getAvatar(),holder.focus_head_im,0, R.drawable.ic_logo,R.drawable.ic_logo);

        holder.focus_name_tv.setText(bean.getName());
        // Both parts must be non-empty. For org "A" and title "B" the line reads [A/B].
        if (!StringUtil.isEmpty(bean.getOrgName()) && !StringUtil.isEmpty(bean.getTitle())){
            holder.focus_post_tv.setText("["+bean.getOrgName()+ "/"+ bean.getTitle()+"]");
        } else {
            // The text is cleared explicitly because rows are recycled; otherwise a row missing
            // either part would keep the previous item's bracketed text.
            holder.focus_post_tv.setText("");
        }

        holder.focus_signature_tv.setText(bean.getDesc());
        // Recomputed on every bind so a recycled view drops a stale selected state when it moves
        // to another position.
        holder.itemView.setSelected(position==curposition?true:false);
    }

    @Override
    public int getLayoutId() {
        return layoutId;
    }

    public class ViewHolder extends RecyclerView.ViewHolder {



        private RoundedImageView focus_head_im;
        private TextView focus_name_tv;
        private TextView focus_post_tv;
        private TextView focus_signature_tv;


        public ViewHolder(View itemView) {
            super(itemView);

            focus_head_im = (RoundedImageView) itemView.findViewById(R.id.focus_head_im);
            focus_name_tv=(TextView)itemView.findViewById(R.id.focus_name_tv);
            focus_post_tv=(TextView)itemView.findViewById(R.id.focus_post_tv);
            focus_signature_tv=(TextView)itemView.findViewById(R.id.focus_signature_tv);

        }

    }
}
