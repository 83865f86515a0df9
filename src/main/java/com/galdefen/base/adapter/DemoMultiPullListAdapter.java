/*
 * Wraps one BaseRecyclerViewAdapter in the pull-to-load base adapter. It registers the wrapped
 * adapter under its layout id and routes view type 0 to that id.
 */
package com.galdefen.base.adapter;

import android.content.Context;

import com.galdefen.base.util.Log;

import java.util.List;

//如果需要添加从页尾加载更多功能 只需要改变继承 谁的 就可以了
public class DemoMultiPullListAdapter<T> extends BasePullToRecyclerViewAdapter{

	private BaseRecyclerViewAdapter adapter;
	public DemoMultiPullListAdapter( Context mContext,List<T> mList,BaseRecyclerViewAdapter adapter) {
		// Must be set before getAdapterDelegateManager runs on the next line, because that
		// override reads it.
		this.adapter=adapter;
		this.mList=mList;
		this.mContext=mContext;
		mManager=getAdapterDelegateManager();
		Log.i("TAG", "BaseListAdapter.BaseListAdapter: ");
	}

	@Override
	protected AdapterDelegateManager getAdapterDelegateManager() {
		AdapterDelegateManager manager=super.getAdapterDelegateManager();
		manager.put(adapter.getLayoutId(),adapter);
		Log.i("TAG", "BaseListAdapter.getAdapterDelegateManager: ");
		return manager;
	}

	@Override
	public int getItemViewType(int position) {
		
		int id=super.getItemViewType(position);
		if(id==0){
			// The layout id is the key the wrapped adapter was registered under, so these rows
			// reach it.
			id=adapter.getLayoutId();
		}
		return id;
	}

	//如果没有此方法会出现问题
	@Override
	public void setSelectedPosition(int position) {
		super.setSelectedPosition(position);
		// Keeps the wrapped adapter, which draws the rows, on the same selected position.
		adapter.setSelectedPosition(position);
	}

	
}
