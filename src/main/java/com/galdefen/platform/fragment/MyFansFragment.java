/*
 * Shows a paged list of followers from "/User/Fans/List", with the inherited tab value sent as the
 * role, and opens the tapped follower's personal page. Each request is built by initMap and its
 * reply is handled by the listener from initResponseListener. That listener updates the item list
 * the adapter reads and sets isPageIdle. Taps reach onItemClick because the fragment registers
 * itself with the adapter.
 */
package com.galdefen.platform.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.galdefen.base.adapter.BaseRecyclerViewAdapter;
import com.galdefen.base.adapter.OnItemClickListener;
import com.galdefen.base.fragment.BaseListFragment;
import com.galdefen.base.net.IResponseListener;
import com.galdefen.base.net.IResponseListenerSimpleImpl;
import com.galdefen.platform.activity.UserPersonalActivity;
import com.galdefen.platform.adapter.MyFansAdapter;
import com.galdefen.platform.bean.MyFansResponse;
import com.galdefen.platform.bean.MyFansResponseItem;
import com.galdefen.platform.util.LogUtils;

import java.util.HashMap;
import java.util.Map;

public class MyFansFragment extends BaseListFragment<MyFansResponse> implements OnItemClickListener<MyFansResponseItem> {

	private MyFansAdapter adapter;
	
	@Override
	public void onViewCreated(View view, Bundle savedInstanceState) {
		super.onViewCreated(view, savedInstanceState);
	}

	@Override
	protected void initData() {
		super.initData();
	}

	@Override
	protected Map initMap(int pageIndex, int pageCount) {
		Map<String, Object> map = new HashMap<String, Object>();
		map.put("path", "/User/Fans/List");
		map.put("pageIndex", pageIndex);
		map.put("pageCount", pageCount);
		// Sending tab as the role selects which followers the endpoint returns.
		map.put("role",tab);
		// Logs the paging values and tab for each request.
		LogUtils.d("initMap: pageIndex="+pageIndex+"; pageCount="+pageCount+"; tab="+tab);
		return map;
	}
	
	@Override
	protected IResponseListener initResponseListener(final boolean isClear) {
		IResponseListenerSimpleImpl listenerSimple = new IListResponseListenerSimple<MyFansResponse>() {
			@Override
			public void onResponseSuccess(MyFansResponse bean) {
				super.onResponseSuccess(bean);
				// A null reply or a code other than 200 leaves the current rows.
				if(bean != null && bean.getCode() == 200){
					if(isClear){
						// A refresh replaces the rows, and any other load appends to them.
						getItemList().clear();
					}
					// For a page size of 10, a reply of 10 items means more may follow, while a
					// reply of 2 items ends paging.
					isPageIdle = bean.getList().size() < pageCount;
					getItemList().addAll(bean.getList());
					
					notifyDataAdapter();
				}
			}
		};
		return listenerSimple;
	}
	
	@Override
	public BaseRecyclerViewAdapter getAdapter() {
		if(adapter == null){
			// Built once over the list the listener fills.
			adapter = new MyFansAdapter(getActivity(),getItemList());
			adapter.setOnItemClickListener(this);
		}
		return adapter;
	}

	@Override
	public void onItemClick(View itemView, int position,MyFansResponseItem bean) {
		Intent intent = new Intent(getActivity(), UserPersonalActivity.class);
		// The follower's id is passed under "uId" for UserPersonalActivity.
		intent.putExtra("uId",bean.getUid());
		startActivity(intent);
	}
}
