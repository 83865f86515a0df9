/*
 * Shows buyer service orders as RecyclerView rows with four text fields. onCreateViewHolder
 * inflates the fixed layout and ViewHolder finds the views once. onBindViewHolder writes the order
 * name, price, status name and formatted creation time through the base setData helper, and
 * colours the status text from the numeric status.
 */
package com.galdefen.platform.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.galdefen.base.adapter.BaseRecyclerViewAdapter;
import com.galdefen.platform.R;
import com.galdefen.platform.bean.EntsvcOrderListBuyerItemBean;
import com.galdefen.platform.util.TimeUtils;

import java.util.List;

public class OrderServiceListNormAdapter
		extends BaseRecyclerViewAdapter<EntsvcOrderListBuyerItemBean, OrderServiceListNormAdapter.ViewHolder> {

	private final int layoutId;
	/**
	 * Only the latest created holder is kept here; binding uses its parameter.
	 */
	private ViewHolder holder;

	public OrderServiceListNormAdapter(Context mContext, List<EntsvcOrderListBuyerItemBean> mList) {
		super(mContext, (List<EntsvcOrderListBuyerItemBean>) mList);
		layoutId = R.layout.item_recycler_view_activity_order_list_service;
	}

	@Override
	public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
		LayoutInflater inflater = (LayoutInflater) mContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		View view = inflater.inflate(layoutId, parent, false);
		holder = new ViewHolder(view);
		return holder;
	}

	@Override
	public void onBindViewHolder(ViewHolder holder, int position, EntsvcOrderListBuyerItemBean bean) {
		// Each field is written through the inherited setData helper instead of calling setText
		// directly.
		setData(holder.titleText, bean.getOrderName());
		setData(holder.moneyText, bean.getPrice());
		setData(holder.applyWaiteText, bean.getOrderStatusName());
		// Status number 1 gives the red_text colour, and every other number, including 0, gives
		// yellowText. The colour is set in both branches so recycled rows do not keep an earlier
		// colour.
		if (bean.getOrderStatusNumber() == 1) {
			holder.applyWaiteText.setTextColor(mContext.getResources().getColor(R.color.red_text));
		} else {
			holder.applyWaiteText.setTextColor(mContext.getResources().getColor(R.color.yellowText));
		}

		// A new formatter is created on each bind and converts the creation timestamp into the
		// display string.
		TimeUtils.DateTime timeUtils = new TimeUtils.DateTime();
		String timeShow = timeUtils.getStrFormat1ByTimeStample(bean.getCreateTime());
		setData(holder.timeText, timeShow);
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

			titleText = (TextView) itemView.findViewById(R.id.title_text_item_order_service);
			timeText = (TextView) itemView.findViewById(R.id.time_text_item_order_service);
			moneyText = (TextView) itemView.findViewById(R.id.money_text_item_order_service);
			applyWaiteText = (TextView) itemView.findViewById(R.id.apply_waite_text_item_order_service);
		}
	}
}
