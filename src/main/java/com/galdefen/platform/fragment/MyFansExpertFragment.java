/*
 * Shows a paged list of followers from "/User/Fans/List", filtered by the inherited tab value sent
 * as the role, and opens a user's personal page when a row is tapped. BaseListFragment asks
 * initMap for the request parameters and gives the reply to the listener from
 * initResponseListener. That listener clears or extends the item list shared with MyFansAdapter
 * and records whether the last page was reached.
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

public class MyFansExpertFragment extends BaseListFragment<MyFansResponse> implements OnItemClickListener<MyFansResponseItem> {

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
		// The tab value is sent as the role, so this endpoint returns followers of the kind the
		// tab selects.
		map.put("role",tab);
		// Logs the paging values and tab for each request built.
		LogUtils.d("initMap: pageIndex="+pageIndex+"; pageCount="+pageCount+"; tab="+tab);
		return map;
	}

	@Override
	protected IResponseListener initResponseListener(final boolean isClear) {
		IResponseListenerSimpleImpl listenerSimple = new IListResponseListenerSimple<MyFansResponse>() {
			@Override
			public void onResponseSuccess(MyFansResponse bean) {
				super.onResponseSuccess(bean);
				// Only a non-null reply with code 200 touches the list.
				if(bean != null && bean.getCode() == 200){
					if(isClear){
						// Runs only on a refresh, so that loading the next page keeps earlier
						// rows.
						getItemList().clear();
					}
					// Asking for 15 and receiving 15 leaves paging open; receiving 9 marks it
					// finished.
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
			// The adapter shares getItemList() with the listener, so added rows show through it.
			adapter = new MyFansAdapter(getActivity(),getItemList());
			adapter.setOnItemClickListener(this);
		}
		return adapter;
	}

	@Override
	public void onItemClick(View itemView, int position,MyFansResponseItem bean) {
		Intent intent = new Intent(getActivity(), UserPersonalActivity.class);
		// The user id goes under the "uId" key, which UserPersonalActivity must read.
		intent.putExtra("uId", bean.getUid());
		startActivity(intent);
	}
}
