/*
 * Lists the user's collected organizations from "/User/Collect/List", with the inherited tab value
 * as the category, and opens an organization detail page for a tapped row. The fragment requests
 * its first page in onViewCreated. BaseListFragment builds each request from initMap and routes
 * the reply through the listener from initResponseListener. That listener replaces or extends the
 * item list shared with the adapter.
 */
package com.galdefen.platform.fragment;

import android.os.Bundle;
import android.view.View;

import com.galdefen.base.adapter.BaseRecyclerViewAdapter;
import com.galdefen.base.adapter.OnItemClickListener;
import com.galdefen.base.fragment.BaseListFragment;
import com.galdefen.base.net.IResponseListener;
import com.galdefen.base.net.IResponseListenerSimpleImpl;
import com.galdefen.platform.activity.detail.BaseDetailActivity;
import com.galdefen.platform.activity.detail.OrganizationDetailActivity;
import com.galdefen.platform.adapter.MyCollectsInvestAdapter;
import com.galdefen.platform.bean.MyCollectsInvestItemBean;
import com.galdefen.platform.bean.MyCollectsInvestResponse;
import com.galdefen.platform.util.LogUtils;

import java.util.HashMap;
import java.util.Map;

public class MyCollectsInvestFragment extends BaseListFragment<MyCollectsInvestResponse> implements OnItemClickListener<MyCollectsInvestItemBean> {

	private MyCollectsInvestAdapter adapter;
	
	@Override
	public void onViewCreated(View view, Bundle savedInstanceState) {
		super.onViewCreated(view, savedInstanceState);
		// The first page is requested as soon as the view exists.
		initRequest();
	}
	
	@Override
	protected void initData() {
		super.initData();
	}
	
	@Override
	protected Map initMap(int pageIndex, int pageCount) {
		// Marks in the log that a request for this list is being built.
		LogUtils.d("机构接口");
		Map<String, Object> map = new HashMap<String, Object>();
		map.put("path", "/User/Collect/List");
		map.put("pageIndex", pageIndex);
		map.put("pageCount", pageCount);
		// Sending tab as the category makes the shared endpoint return the collected items for
		// this tab.
		map.put("category",tab);
		LogUtils.d("initMap: pageIndex="+pageIndex+"; pageCount="+pageCount+"; tab="+tab);
		return map;
	}
	
	@Override
	protected IResponseListener initResponseListener(final boolean isClear) {
		IResponseListenerSimpleImpl listenerSimple = new IListResponseListenerSimple<MyCollectsInvestResponse>() {
			@Override
			public void onResponseSuccess(MyCollectsInvestResponse bean) {
				super.onResponseSuccess(bean);
				// A null reply or a code other than 200 changes nothing.
				if(bean != null && bean.getCode() == 200){
					// A refresh drops old rows, while loading the next page keeps them.
					if(isClear){
						getItemList().clear();
					}
					// A page of 10 requested with 3 items returned sets isPageIdle true; a full 10
					// leaves it false.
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
			// Created once over getItemList(), the list the listener fills.
			adapter = new MyCollectsInvestAdapter(getActivity(),getItemList());
			adapter.setOnItemClickListener(this);
		}
		return adapter;
	}

	@Override
	public void onItemClick(View itemView, int position,MyCollectsInvestItemBean bean) {
		// Opens OrganizationDetailActivity with the row's detail link and organization id.
		BaseDetailActivity.startDetailActivity(getActivity(), OrganizationDetailActivity.class, bean.getDetailLink(),bean.getOrgId());
	}
}
