/*
 * Wraps the pull-to-refresh base adapter and passes ordinary project rows to a
 * MySubjectsListNormalAdapter built on the same list and registered under its layout id.
 * getAdapterDelegateManager must run before getItemViewType or setSelectedPosition, because both
 * of them use the delegate it creates.
 */
package com.galdefen.platform.adapter;

import android.content.Context;

import com.galdefen.base.adapter.AdapterDelegateManager;
import com.galdefen.base.adapter.BasePullToRecyclerViewAdapter;
import com.galdefen.platform.bean.ProjectListMyItemBean;

import java.util.List;

/**
 * 项目列表适配器，负责加载recycleview列表
 */
public class MySubjectsListAdapter extends BasePullToRecyclerViewAdapter<ProjectListMyItemBean> {


	private MySubjectsListNormalAdapter adapter;

	public MySubjectsListAdapter(Context mContext, List mList) {
		super(mContext, mList);
	}

	@Override
	protected AdapterDelegateManager getAdapterDelegateManager() {
		AdapterDelegateManager delegateManager = super.getAdapterDelegateManager();
		// The delegate is created once and reused, so repeated manager requests register the same
		// instance.
		adapter = adapter == null ? new MySubjectsListNormalAdapter(mContext, mList) : adapter;
		delegateManager.put(adapter.getLayoutId(), adapter);
		return delegateManager;
	}

	@Override
	public int getItemViewType(int position) {
		int type = super.getItemViewType(position);
		// The base reports 0 for ordinary rows. Those rows get the delegate's layout id so the
		// manager routes them to it, and any other type passes through unchanged.
		type = (type == 0) ? adapter.getLayoutId() : type;
		return type;
	}

	@Override
	public void setSelectedPosition(int position) {
		super.setSelectedPosition(position);
		adapter.setSelectedPosition(position);
	}
}
