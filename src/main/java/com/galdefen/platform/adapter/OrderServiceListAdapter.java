/*
 * Wraps the pull-to-refresh base adapter and hands service-order rows to one
 * OrderServiceListNormAdapter that shares this list. getAdapterDelegateManager creates that
 * delegate and registers it under its layout id, and it must run before getItemViewType, which
 * reads the delegate.
 */
package com.galdefen.platform.adapter;

import android.content.Context;

import com.galdefen.base.adapter.AdapterDelegateManager;
import com.galdefen.base.adapter.BasePullToRecyclerViewAdapter;
import com.galdefen.platform.bean.EntsvcOrderListBuyerItemBean;

import java.util.List;

public class OrderServiceListAdapter extends BasePullToRecyclerViewAdapter<EntsvcOrderListBuyerItemBean> {

	private OrderServiceListNormAdapter adapter;

	public OrderServiceListAdapter(Context mContext, List mList) {
		super(mContext, mList);
	}

	@Override
	protected AdapterDelegateManager getAdapterDelegateManager() {
		AdapterDelegateManager delegateManager = super.getAdapterDelegateManager();
		// The double cast through the raw List turns the untyped list into the typed list the
		// delegate's constructor needs. The delegate is built only on the first call.
		adapter = adapter == null ? new OrderServiceListNormAdapter(mContext, (List<EntsvcOrderListBuyerItemBean>) (List) mList) : adapter;
		delegateManager.put(adapter.getLayoutId(), adapter);
		return delegateManager;
	}

	@Override
	public int getItemViewType(int position) {
		int type = super.getItemViewType(position);
		// Ordinary rows report 0 from the base and are mapped to the delegate's layout id; other
		// types are kept.
		type = (type == 0) ? adapter.getLayoutId() : type;
		return type;
	}
}
