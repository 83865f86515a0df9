/*
 * Wraps the pull-to-refresh base adapter and routes expert-subject order rows to a single
 * OrderSubjectListNormAdapter backed by the same list. The delegate is created in
 * getAdapterDelegateManager, so that method has to run before getItemViewType reads it.
 */
package com.galdefen.platform.adapter;

import android.content.Context;

import com.galdefen.base.adapter.AdapterDelegateManager;
import com.galdefen.base.adapter.BasePullToRecyclerViewAdapter;
import com.galdefen.platform.bean.ExpertSubjectOrderListBuyerItemBean;

import java.util.List;

public class OrderSubjectListAdapter extends BasePullToRecyclerViewAdapter<ExpertSubjectOrderListBuyerItemBean> {

	private OrderSubjectListNormAdapter adapter;

	public OrderSubjectListAdapter(Context mContext, List mList) {
		super(mContext, mList);
	}

	@Override
	protected AdapterDelegateManager getAdapterDelegateManager() {
		AdapterDelegateManager delegateManager = super.getAdapterDelegateManager();
		// The raw-List double cast supplies the typed list to the delegate, which is created once
		// and then reused.
		adapter = adapter == null ? new OrderSubjectListNormAdapter(mContext, (List<ExpertSubjectOrderListBuyerItemBean>) (List) mList) : adapter;
		delegateManager.put(adapter.getLayoutId(), adapter);
		return delegateManager;
	}

	@Override
	public int getItemViewType(int position) {
		int type = super.getItemViewType(position);
		// A base type of 0 means an ordinary row and becomes the delegate's layout id, while other
		// types are left as they are.
		type = (type == 0) ? adapter.getLayoutId() : type;
		return type;
	}
}
