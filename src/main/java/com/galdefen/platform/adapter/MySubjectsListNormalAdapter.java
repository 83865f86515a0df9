/*
 * Renders the user's own project items as RecyclerView rows. The constructor fixes the row layout
 * and onCreateViewHolder inflates it. ViewHolder resolves seven child views per row.
 * onBindViewHolder fills them from a ProjectListMyItemBean, hides optional labels whose text is
 * empty, and derives the status badge from three boolean flags through setStateLevelText.
 */
package com.galdefen.platform.adapter;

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
import com.galdefen.platform.bean.ProjectListMyItemBean;

import java.util.List;

public class MySubjectsListNormalAdapter
		extends BaseRecyclerViewAdapter<ProjectListMyItemBean, MySubjectsListNormalAdapter.ViewHolder> {

	private final int layoutId;
	/**
	 * Replaced on each onCreateViewHolder call; binding works on the holder parameter rather than
	 * this field.
	 */
	private ViewHolder holder;

	public MySubjectsListNormalAdapter(Context mContext, List<? extends ProjectListMyItemBean> mList) {
		// The unchecked cast only adapts the wildcard list type to the base class's parameter so
		// that subtype lists can be passed.
		super(mContext, (List<ProjectListMyItemBean>) mList);
		layoutId = R.layout.item_recycler_view_fragment_my_projects;
	}

	@Override
	public int getLayoutId() {
		return layoutId;
	}

	@Override
	public MySubjectsListNormalAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
		LayoutInflater inflater = (LayoutInflater) mContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		View view = inflater.inflate(layoutId, parent, false);
		holder = new ViewHolder(view);
		return holder;
	}

	@Override
	public void onBindViewHolder(MySubjectsListNormalAdapter.ViewHolder holder, int position, ProjectListMyItemBean dataBean) {
		// When the item is null nothing is bound, and a recycled row keeps the previous item's
		// content.
		if (dataBean != null) {

			displayImageView(dataBean.getLogo(), holder.headImage);
			holder.projectNameText.setText(dataBean.getProjectName());
			// The stage name set here is replaced by the status label on the next line.
			holder.stateLevelText.setText(dataBean.getStageName());
			setStateLevelText(holder.stateLevelText, dataBean.isApply(), dataBean.isReview(), dataBean.isReviewResult());
			// titleText carries the city name and is hidden when the city name is empty.
			if (!TextUtils.isEmpty(dataBean.getCityName())){
				holder.titleText.setText(dataBean.getCityName());
				holder.titleText.setVisibility(View.VISIBLE);
			} else {
				holder.titleText.setVisibility(View.GONE);
			}
			// cityNameText carries the stage name, and it is set visible or gone on every bind
			// because rows are recycled.
			if (!TextUtils.isEmpty(dataBean.getStageName())){
				holder.cityNameText.setVisibility(View.VISIBLE);
				holder.cityNameText.setText(dataBean.getStageName());
			} else {
				holder.cityNameText.setVisibility(View.GONE);
			}
			// stageText shows the industry category and is hidden when the category is empty.
			if (!TextUtils.isEmpty(dataBean.getIndustryCategoryName())){
				holder.stageText.setText(dataBean.getIndustryCategoryName());
				holder.stageText.setVisibility(View.VISIBLE);
			} else {
				holder.stageText.setVisibility(View.GONE);
			}
			holder.briefText.setText(dataBean.getSynopsis());

		}
	}

	/**
	 * The flags are checked in order, and the first false flag decides the badge: not applied
	 * gives the gray label, applied but not reviewed gives the yellow label, reviewed with a false
	 * result gives the red label. For example, true, true, false lands on the red branch, and only
	 * all three true reaches the green label.
	 */
	private void setStateLevelText(TextView stateLevelText, boolean isApply, boolean isReview, boolean isReviewResult) {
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

	public class ViewHolder extends RecyclerView.ViewHolder {

		private RoundedImageView headImage;
		private TextView projectNameText;
		private TextView stateLevelText;
		private TextView briefText;	//简介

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
