/*
 * Lists buyer expert-subject orders in RecyclerView rows. The constructor fixes the row layout,
 * onCreateViewHolder inflates it, and ViewHolder caches four text views. onBindViewHolder sets the
 * title, price, status name and formatted creation time directly with setText, colours the status,
 * and logs each timestamp conversion.
 */
package com.galdefen.platform.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.galdefen.base.adapter.BaseRecyclerViewAdapter;
import com.galdefen.base.util.Log;
import com.galdefen.platform.R;
import com.galdefen.platform.bean.ExpertSubjectOrderListBuyerItemBean;
import com.galdefen.platform.util.TimeUtils;

import java.util.List;

public class OrderSubjectListNormAdapter
		extends BaseRecyclerViewAdapter<ExpertSubjectOrderListBuyerItemBean, OrderSubjectListNormAdapter.ViewHolder> {

	private final int layoutId;
	/**
	 * Each onCreateViewHolder call replaces this reference, and binding relies on the holder
	 * argument.
	 */
	private ViewHolder holder;

	public OrderSubjectListNormAdapter(Context mContext, List<ExpertSubjectOrderListBuyerItemBean> mList) {
		super(mContext, (List<ExpertSubjectOrderListBuyerItemBean>) mList);
		layoutId = R.layout.item_recycler_view_activity_expert_index_apply;
	}

	@Override
	public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
		LayoutInflater inflater = (LayoutInflater) mContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		View view = inflater.inflate(layoutId, parent, false);
		holder = new ViewHolder(view);
		return holder;
	}

	@Override
	public void onBindViewHolder(ViewHolder holder, int position, ExpertSubjectOrderListBuyerItemBean bean) {
		// Unlike the service-order adapter, values go straight to setText rather than through the
		// base setData helper.
		holder.titleText.setText(bean.getTitle());
		holder.moneyText.setText(bean.getPrice());
		holder.applyWaiteText.setText(bean.getStatusName());
		// Only status number 1 is red_text; any other value is yellowText, and the colour is
		// reassigned on every bind for recycled rows.
		if (bean.getStatusNumber() == 1) {
			holder.applyWaiteText.setTextColor(mContext.getResources().getColor(R.color.red_text));
		} else {
			holder.applyWaiteText.setTextColor(mContext.getResources().getColor(R.color.yellowText));
		}
		// A fresh formatter per bind turns the creation timestamp into the displayed time.
		TimeUtils.DateTime timeUtils = new TimeUtils.DateTime();
		String timeShow = timeUtils.getStrFormat1ByTimeStample(bean.getCreateTime());
		// Logs the raw timestamp next to its formatted result on every bind.
		Log.i("TAG", "ExpertIndexApplyNormAdapter.onBindViewHolder: 获取时间戳：" + bean.getCreateTime() + ", 转成时间：" + timeShow);
		holder.timeText.setText(timeShow);
	}

	@Override
	public int getLayoutId() {
		return layoutId;
	}

	public class ViewHolder extends RecyclerView.ViewHolder {

		private TextView titleText;
		private TextView timeText;
		private TextView moneyText;
		private TextView applyWaiteText;

		public ViewHolder(View itemView) {
			super(itemView);

			titleText = (TextView) itemView.findViewById(R.id.title_text_item_expert_index_apply);
			timeText = (TextView) itemView.findViewById(R.id.time_text_item_expert_index_apply);
			moneyText = (TextView) itemView.findViewById(R.id.money_text_item_expert_index_apply);
			applyWaiteText = (TextView) itemView.findViewById(R.id.apply_waite_text_item_expert_index_apply);
		}
	}
}
