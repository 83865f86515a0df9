/*
 * Shows a paged list of followers from "/User/Fans/List", with the inherited tab value sent as the
 * role, and opens a personal page for a tapped row. BaseListFragment builds each request from
 * initMap and hands the reply to the listener from initResponseListener. That listener refreshes
 * or extends the item list shared with MyFansNiuAdapter.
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
import com.galdefen.platform.adapter.MyFansNiuAdapter;
import com.galdefen.platform.bean.MyFansNiuItemBean;
import com.galdefen.platform.bean.MyFansNiuResponse;

import java.util.HashMap;
import java.util.Map;

public class MyFansNiuFragment extends BaseListFragment<MyFansNiuResponse> implements OnItemClickListener<MyFansNiuItemBean> {
	
	private MyFansNiuAdapter adapter;
	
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
		// The role sent is the inherited tab value, so the endpoint returns the followers for this
		// tab.
		map.put("role",tab);
		return map;
	}
	
	@Override
	protected IResponseListener initResponseListener(final boolean isClear) {
		IResponseListenerSimpleImpl listener = new IListResponseListenerSimple<MyFansNiuResponse>(){
			@Override
			public void onResponseSuccess(MyFansNiuResponse bean) {
				super.onResponseSuccess(bean);
				// Ignores null replies and any code other than 200, keeping the rows already
				// shown.
				if(bean != null && bean.getCode() == 200){
					if(isClear){
						// Only a refresh clears the list, so loading more pages keeps what is
						// there.
						getItemList().clear();
					}
					// With pageCount 10, a reply of 5 items sets isPageIdle true and a reply of 10
					// leaves it false.
					isPageIdle = bean.getList().size() < pageCount;
					getItemList().addAll(bean.getList());
					notifyDataAdapter();
				}
			}
		};
		return listener;
	}
	
	@Override
	public BaseRecyclerViewAdapter getAdapter() {
		if(adapter == null) {
			// The adapter is bound to getItemList(), the list updated above.
			adapter = new MyFansNiuAdapter(getActivity(),getItemList());
			adapter.setOnItemClickListener(this);
		}
		return adapter;
	}
	
	@Override
	public void onItemClick(View itemView, int position,MyFansNiuItemBean bean) {
		// A tap with no bean does nothing; otherwise the user's id is passed under "uId".
		if(bean != null) {
			Intent intent = new Intent(getActivity(), UserPersonalActivity.class);
			intent.putExtra("uId",bean.getUid());
			startActivity(intent);
		}
	}
}
