/*
 * Shows the participated-project items of a list as RecyclerView rows. The constructor fixes the
 * row layout, onCreateViewHolder inflates it, and ViewHolder finds eight child views once per row.
 * onBindViewHolder copies each ChinaIdeaListParticipateItemBean into those views and hides
 * optional labels whose source text is empty. The status badge gets one of four fixed labels and a
 * background chosen by setStateLevelText from the item's status name.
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
import com.galdefen.platform.bean.ChinaIdeaListParticipateItemBean;

import java.util.List;

public class MyParticipateListNormalAdapter
		extends BaseRecyclerViewAdapter<ChinaIdeaListParticipateItemBean, MyParticipateListNormalAdapter.ViewHolder> {

	private final int layoutId;
	/**
	 * Overwritten by every onCreateViewHolder call; onBindViewHolder reads its own parameter of
	 * the same name instead.
	 */
	private ViewHolder holder;

	public MyParticipateListNormalAdapter(Context mContext, List<? extends ChinaIdeaListParticipateItemBean> mList) {
		// The unchecked cast only satisfies the generic type, which lets callers pass a list of
		// any subtype of the item bean.
		super(mContext, (List<ChinaIdeaListParticipateItemBean>) mList);
		layoutId = R.layout.item_recycler_view_fragment_my_participate_list;
	}

	@Override
	public int getLayoutId() {
		return layoutId;
	}

	@Override
	public MyParticipateListNormalAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
		LayoutInflater inflater = (LayoutInflater) mContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		View view = inflater.inflate(layoutId, parent, false);
		holder = new ViewHolder(view);
		return holder;
	}

	@Override
	public void onBindViewHolder(MyParticipateListNormalAdapter.ViewHolder holder, int position, ChinaIdeaListParticipateItemBean dataBean) {
		// A null item skips all binding, so a recycled holder keeps whatever the earlier item put
		// in it.
		if (dataBean != null) {
			// Uses the base-class image helper with the item's logo URL.
			displayImageView(dataBean.getLogo(), holder.headImage);
			holder.projectNameText.setText(dataBean.getProjectName());
			holder.stateLevelText.setText(dataBean.getStageName());
			holder.tv_contest_stage_name.setText(dataBean.getContestStageName());
			// Replaces the stage-name text set on the previous line with a status label and
			// background, so the status label is what the badge shows.
			setStateLevelText(holder.stateLevelText,dataBean.getStatusName());
			// titleText and stageText are both driven by the stage name, so both are shown or both
			// are hidden.
			if (!TextUtils.isEmpty(dataBean.getStageName())){
				holder.titleText.setText(dataBean.getStageName());
				holder.titleText.setVisibility(View.VISIBLE);
			} else {
				holder.titleText.setVisibility(View.GONE);
			}
			// Visibility is set in both branches because holders are reused; setting it only when
			// hiding would leave a row hidden for a later item that has a location.
			if (!TextUtils.isEmpty(dataBean.getLocationName())){
				holder.cityNameText.setVisibility(View.VISIBLE);
				holder.cityNameText.setText(dataBean.getLocationName());
			} else {
				holder.cityNameText.setVisibility(View.GONE);
			}
			if (!TextUtils.isEmpty(dataBean.getStageName())){
				holder.stageText.setText(dataBean.getStageName());
				holder.stageText.setVisibility(View.VISIBLE);
			} else {
				holder.stageText.setVisibility(View.GONE);
			}
			holder.briefText.setText(dataBean.getSynopsis());
		}
	}

	/**
	 * Compares the status name against three fixed labels. A match sets that same label with a
	 * gray, yellow or red background. The comparison uses the constant as the receiver of equals,
	 * so a null state does not throw.
	 */
	private void setStateLevelText(TextView stateLevelText,String state) {
		if ("未发布".equals(state)) {
			stateLevelText.setText("未发布");
			stateLevelText.setBackground(mContext.getResources().getDrawable(R.drawable.bg_radius10_gray));
		} else if ("审核中".equals(state)) {
			stateLevelText.setText("审核中");
			stateLevelText.setBackground(mContext.getResources().getDrawable(R.drawable.bg_radius10_yellow_text));
		} else if ("未通过".equals(state)) {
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
		private TextView tv_contest_stage_name;

		public ViewHolder(View itemView) {
			super(itemView);

			headImage = (RoundedImageView) itemView.findViewById(R.id.head_image_item_recycler_fragment_my_projects);
			tv_contest_stage_name = (TextView) itemView.findViewById(R.id.tv_contest_stage_name);
			projectNameText = (TextView) itemView.findViewById(R.id.projectName_text_item_recycler_fragment_my_projects);
			stateLevelText = (TextView) itemView.findViewById(R.id.stateLevel_text_item_recycler_fragment_my_projects);
			briefText = (TextView) itemView.findViewById(R.id.brief_text_item_recycler_fragment_list_project);
			titleText = (TextView) itemView.findViewById(R.id.title_text_item_recycler_fragment_my_projects);
			cityNameText = (TextView) itemView.findViewById(R.id.cityName_text_item_recycler_fragment_my_projects);
			stageText = (TextView) itemView.findViewById(R.id.stage_text_item_recycler_fragment_my_projects);
		}
	}
}
