/*
 * Lists a user's projects as rows with a logo and a project name. onCreateViewHolder inflates one
 * fixed layout, and the holder looks up both views. onBindViewHolder then loads the logo through
 * the base adapter's displayImageView and sets the name.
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
import com.galdefen.platform.R;
import com.galdefen.platform.bean.UserPersonalProjectsItemBead;

import java.util.List;

public class UserPersonalAdapter extends BaseRecyclerViewAdapter<UserPersonalProjectsItemBead, UserPersonalAdapter.UserPersonalViewHolder> {
    /**
     * Keeps the last holder created; binding always works on the holder passed in.
     */
    private UserPersonalViewHolder holder;

    public UserPersonalAdapter(Context mContext, List<UserPersonalProjectsItemBead> mList) {
        super(mContext, mList);
    }

    @Override
    public UserPersonalViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        LayoutInflater inflater = (LayoutInflater) mContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // With a null root, the item root's layout attributes are not turned into layout
        // parameters, so the row falls back to whatever parameters RecyclerView supplies.
        View view = inflater.inflate(R.layout.item_userpersonal, null);
        holder = new UserPersonalViewHolder(view);
        return holder;
    }

    @Override
    public void onBindViewHolder(UserPersonalViewHolder holder, int position, UserPersonalProjectsItemBead bean) {
        // A null bean leaves the holder with its previous content.
        if (bean != null) {
            displayImageView(bean.getLogo(), holder.item_userper_head_im);
            holder.item_userper_text_tv.setText(bean.getProjectName());
        }
    }


    class UserPersonalViewHolder extends RecyclerView.ViewHolder {
        private TextView item_userper_text_tv;
        private ImageView item_userper_head_im;

        public UserPersonalViewHolder(View itemView) {
            super(itemView);
            item_userper_text_tv = (TextView) itemView.findViewById(R.id.item_userper_text_tv);
            item_userper_head_im = (ImageView) itemView.findViewById(R.id.item_userper_head_im);
        }
    }

}
