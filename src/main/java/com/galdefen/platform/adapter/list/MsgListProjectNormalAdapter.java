/*
 * Creates and binds project rows: logo, name, publish-state badge, stage, city, and synopsis, with
 * the row marked selected when it matches the current selection. Optional text fields are shown
 * only when non-empty. Each branch sets visibility explicitly so recycled rows do not keep stale
 * states. setStateLevelText maps three flags onto one of four badge texts and backgrounds.
 */
package com.galdefen.platform.adapter.list;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.galdefen.base.adapter.BaseRecyclerViewAdapter;
import com.galdefen.base.widget.RoundedImageView;
import com.galdefen.platform.R;
import com.galdefen.platform.bean.ProjectListMyAvailableChooseItemBean;

import java.util.List;

public class MsgListProjectNormalAdapter extends BaseRecyclerViewAdapter<ProjectListMyAvailableChooseItemBean, MsgListProjectNormalAdapter.ViewHolder> {
    private ViewHolder holder;
    private final int layoutId;

    public MsgListProjectNormalAdapter(Context mContext, List<? extends ProjectListMyAvailableChooseItemBean> mList) {
        super(mContext, mList);
        layoutId = R.layout.item_recycler_view_fragment_my_projects;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        LayoutInflater inflater = (LayoutInflater) mContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View view = inflater.inflate(layoutId, parent, false);
        holder = new ViewHolder(view);
        return holder;
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position, ProjectListMyAvailableChooseItemBean bean) {
        if (bean != null) {
            displayImageView(bean.getLogo(), holder.headImage);
            holder.projectNameText.setText(bean.getProjectName());
            holder.stateLevelText.setText(bean.getStageName());
            // This call replaces the stage name written on the previous line, so the badge ends up
            // showing the publish state, not the stage.
            setStateLevelText(holder.stateLevelText, bean.isApply(), bean.isReview(), bean.isReviewResult());
            // The stage name feeds both titleText and stageText under the same empty check, so the
            // two views are shown or hidden together.
            if (!TextUtils.isEmpty(bean.getStageName())) {
                holder.titleText.setText(bean.getStageName());
                holder.titleText.setVisibility(View.VISIBLE);
            } else {
                holder.titleText.setVisibility(View.GONE);
            }
            // TextUtils.isEmpty treats null and "" alike, so either hides the city view.
            if (!TextUtils.isEmpty(bean.getCityName())){
                holder.cityNameText.setVisibility(View.VISIBLE);
                holder.cityNameText.setText(bean.getCityName());
            } else {
                holder.cityNameText.setVisibility(View.GONE);
            }
            if (!TextUtils.isEmpty(bean.getStageName())) {
                holder.stageText.setText(bean.getStageName());
                holder.stageText.setVisibility(View.VISIBLE);
            } else {
                holder.stageText.setVisibility(View.GONE);
            }
            holder.briefText.setText(bean.getSynopsis());
        }
        // This runs outside the null check, so even a null-bean row refreshes its selected state.
        // Only the row whose position equals curposition is selected.
        holder.itemView.setSelected(position == curposition);
    }

    // Publish state label and background: unpublished, under review, rejected, published
    private void setStateLevelText(TextView stateLevelText, boolean isApply, boolean isReview, boolean isReviewResult) {
        // The checks are tested in order and the first false flag decides. Example: isApply true
        // and isReview false give the second label with the yellow background, whatever
        // isReviewResult is. Only all three true reaches the last branch.
        if (!isApply) {
            stateLevelText.setText("未发布");
            stateLevelText.setBackground(mContext.getResources().getDrawable(R.drawable.bg_radius10_gray));
        } else if (!isReview) {
            stateLevelText.setText("审核中");
            stateLevelText.setBackground(mContext.getResources().getDrawable(R.drawable.bg_radius10_yellow_text));
        } else if (!isReviewResult) {
            stateLevelText.setText("未通过");
            stateLevelText.setBackground(mContext.getResources().getDrawable(R.drawable.bg_radius10_red));
        } else {
            stateLevelText.setText("已发布");
            stateLevelText.setBackground(mContext.getResources().getDrawable(R.drawable.bg_radius10_green));
        }
    }



    @Override
    public int getLayoutId() {
        return layoutId;
    }

    /**
     * Looks up each project-row view by id once per inflated row.
     */
    public class ViewHolder extends RecyclerView.ViewHolder {
        private RoundedImageView headImage;
        private TextView projectNameText;
        private TextView stateLevelText;
        private TextView briefText;
        private TextView titleText;
        private TextView cityNameText;
        private TextView stageText;

        public ViewHolder(View itemView) {
            super(itemView);
            headImage = (RoundedImageView) itemView.findViewById(R.id.head_image_item_recycler_fragment_my_projects);
            projectNameText = (TextView) itemView.findViewById(R.id.projectName_text_item_recycler_fragment_my_projects);
            stateLevelText = (TextView) itemView.findViewById(R.id.stateLevel_text_item_recycler_fragment_my_projects);
            briefText = (TextView) itemView.findViewById(R.id.brief_text_item_recycler_fragment_list_project);
            titleText = (TextView) itemView.findViewById(R.id.title_text_item_recycler_fragment_my_projects);
            cityNameText = (TextView) itemView.findViewById(R.id.cityName_text_item_recycler_fragment_my_projects);
            stageText = (TextView) itemView.findViewById(R.id.stage_text_item_recycler_fragment_my_projects);

        }
    }


}
