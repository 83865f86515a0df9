/*
 * Fills each row of the user's own project list with a logo, project name, synopsis and city. It
 * also shows the names of the financing stages, joined into one line. Row data comes from
 * `BaseRecyclerViewAdapter`, which passes the bean for the position into the three-argument
 * `onBindViewHolder`.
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
import com.galdefen.platform.bean.FinancingStageListItemBean;
import com.galdefen.platform.bean.UserPersonalProjectsItemBead;

import java.util.List;

/**
 * me页面 我的-我的项目
 */

public class ProjectMyListAdapter extends BaseRecyclerViewAdapter<UserPersonalProjectsItemBead, ProjectMyListAdapter.UserPersonalViewHolder> {

    private final int layoutId;
    /**
     * Holds only the most recently created holder. Binding always uses the holder passed in, not
     * this field.
     */
    private UserPersonalViewHolder holder;

    public ProjectMyListAdapter(Context mContext, List<UserPersonalProjectsItemBead> mList) {
        super(mContext, mList);
        layoutId = R.layout.item_mylist_project;
    }

    @Override
    public UserPersonalViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        LayoutInflater inflater = (LayoutInflater) mContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // Inflating against the parent with attachToRoot false keeps the root's XML layout
        // parameters and leaves attaching to RecyclerView.
        View view = inflater.inflate(layoutId, parent, false);
        holder = new UserPersonalViewHolder(view);
        return holder;
    }

    @Override
    public void onBindViewHolder(UserPersonalViewHolder holder, int position, UserPersonalProjectsItemBead bean) {
        // A null bean leaves every view as it was, so a recycled row would keep its previous
        // project's text.
        if (bean != null) {
            displayImageView(bean.getLogo(), holder.item_userper_head_im);
            holder.item_userper_text_tv.setText(bean.getProjectName());
            holder.content_userper_text_tv.setText(bean.getSynopsis());
            holder.city_userper_text_tv.setText(bean.getCityName());
            // Starting from an empty string means a project with no plan writes empty text, which
            // clears any stage names left from a recycled row.
            String name = "";
            if (bean.getProjectFinancingPlan() != null && bean.getProjectFinancingPlan().size() > 0) {
                List<FinancingStageListItemBean> financingStageListItemBean = bean.getProjectFinancingPlan();
                // The first stage is taken as is and each later one is added after a space. For
                // example, stages A, B and C give "A B C", and a single stage gives just its name.
                for (int i = 0; i < financingStageListItemBean.size(); i++) {
                    if (i == 0) {
                        name = financingStageListItemBean.get(i).getStageName();
                    } else {
                        name = name + " " + financingStageListItemBean.get(i).getStageName();
                    }
                }
            }
            holder.touzi_userper_text_tv.setText(name);
        }
    }

    class UserPersonalViewHolder extends RecyclerView.ViewHolder {
        private TextView item_userper_text_tv;
        private TextView content_userper_text_tv;
        private TextView city_userper_text_tv;
        private TextView touzi_userper_text_tv;
        private ImageView item_userper_head_im;

        public UserPersonalViewHolder(View itemView) {
            super(itemView);
            item_userper_text_tv = (TextView) itemView.findViewById(R.id.item_userper_text_tv);
            content_userper_text_tv = (TextView) itemView.findViewById(R.id.content_userper_text_tv);
            city_userper_text_tv = (TextView) itemView.findViewById(R.id.city_userper_text_tv);
            touzi_userper_text_tv = (TextView) itemView.findViewById(R.id.touzi_userper_text_tv);
            item_userper_head_im = (ImageView) itemView.findViewById(R.id.item_userper_head_im);
        }
    }
}
