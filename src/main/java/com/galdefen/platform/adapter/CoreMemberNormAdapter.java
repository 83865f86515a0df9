/*
 * Binds project members to rows that show an avatar, a name with an optional bracketed title, and
 * a synopsis. The row layout comes from the caller through the constructor and is inflated for
 * every holder. Binding skips null beans, loads the avatar through ImageUtil, and builds the name
 * line from two string checks.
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
import com.galdefen.platform.bean.ProjectGetResponse;
import com.galdefen.platform.util.StringUtil;

import java.util.List;

/**
 *项目详情成员
 */

public class CoreMemberNormAdapter extends BaseRecyclerViewAdapter<ProjectGetResponse.ProjectMembersBean, CoreMemberNormAdapter.ViewHolder> {



    private ViewHolder holder;
    /**
     * Set once in the constructor and used for every inflation, so all rows share one layout.
     */
    private int layoutId;

    public CoreMemberNormAdapter(Context mContext, List<ProjectGetResponse.ProjectMembersBean> mList, int layoutId) {
        super(mContext, mList);
        this.layoutId=layoutId;

    }

    @Override
    public CoreMemberNormAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        // Inflated with attachToRoot false; the layout must contain core_head_im, core_name_tv and
        // core_signature_tv for the holder lookups to work.
        LayoutInflater inflate = (LayoutInflater) mContext
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        //使用自定义的布局文件作为Item
        View view = inflate.inflate(layoutId, parent, false);
        holder = new CoreMemberNormAdapter.ViewHolder(view);
        return holder;

    }

    @Override
    public void onBindViewHolder(CoreMemberNormAdapter.ViewHolder holder, int position, ProjectGetResponse.ProjectMembersBean bean) {
        // A null bean leaves all three views as they were from the row's previous binding.
        if (bean!=null){

            ImageUtil.displayImageView(mContext,bean.getAvatar(),holder.core_head_im);
            // With an empty name the name view is cleared.
            if (!StringUtil.isEmpty(bean.getName())){

                // With name "N" and title "T" the text is "N   [T]"; an empty title leaves just
                // "N".
                if (!StringUtil.isEmpty(bean.getTitle())){

                    holder.core_name_tv.setText(bean.getName()+"   ["+bean.getTitle()+"]");
                }else {

                    holder.core_name_tv.setText(bean.getName());
                    }
                }else {

                    holder.core_name_tv.setText("");
                }

            // The synopsis is set as returned, without the empty check used for the name.
            holder.core_signature_tv.setText(bean.getSynopsis());

        }

    }



    public class ViewHolder extends RecyclerView.ViewHolder {
        private RoundedImageView core_head_im;
        private TextView core_name_tv, core_signature_tv;



        public ViewHolder(View itemView) {
            super(itemView);

            core_head_im = (RoundedImageView) itemView.findViewById(R.id.core_head_im);
            core_name_tv = (TextView) itemView.findViewById(R.id.core_name_tv);
            core_signature_tv = (TextView) itemView.findViewById(R.id.core_signature_tv);

        }
    }
}
