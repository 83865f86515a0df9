/*
 * Lists the user's collected projects from "/User/Collect/List", using the inherited tab value as
 * the category, and opens a project detail page when a row is tapped. The first load starts in
 * onViewCreated through initRequest. After that, the base class builds each request from initMap
 * and delivers the reply to the listener from initResponseListener. That listener updates the item
 * list the adapter shows and sets isPageIdle to record whether more pages remain.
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
import com.galdefen.platform.activity.detail.ProjectDetailActivity;
import com.galdefen.platform.adapter.MyCollectsAdapter;
import com.galdefen.platform.bean.MyCollectsItemBean;
import com.galdefen.platform.bean.MyCollectsResponse;
import com.galdefen.platform.util.LogUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class MyCollectsFragment extends BaseListFragment<MyCollectsResponse> implements OnItemClickListener<MyCollectsItemBean> {

	private MyCollectsAdapter adapter;
	private List<MyCollectsResponse> list= new ArrayList<MyCollectsResponse>();
	
	@Override
	public void onViewCreated(View view, Bundle savedInstanceState) {
		super.onViewCreated(view, savedInstanceState);
		// The load starts immediately once the view is created.
		initRequest();
	}

	@Override
	protected void initData() {
		super.initData();
	}

	@Override
	protected Map initMap(int pageIndex, int pageCount) {
		// Marks in the log that a request for this list is being built.
		LogUtils.d("项目接口");
		Map<String, Object> map = new HashMap<String, Object>();
		map.put("path", "/User/Collect/List");
		map.put("pageIndex", pageIndex);
		map.put("pageCount", pageCount);
		// The tab value chooses which kind of collected item the shared endpoint returns.
		map.put("category",tab);
		LogUtils.d("initMap: pageIndex="+pageIndex+"; pageCount="+pageCount+"; tab="+tab);
		return map;
	}

	@Override
	protected IResponseListener initResponseListener(final boolean isClear) {
		IResponseListenerSimpleImpl listenerSimple = new IListResponseListenerSimple<MyCollectsResponse>() {
			@Override
			public void onResponseSuccess(MyCollectsResponse bean) {
				super.onResponseSuccess(bean);
				// Only a non-null reply with code 200 updates the list, so on failure the current
				// rows remain.
				if(bean != null && bean.getCode() == 200){
					if(isClear){
						// Done only for a refresh, so that loading the next page keeps earlier
						// rows.
						getItemList().clear();
					}
					// For example, pageCount 10 with 4 items returned marks paging as finished,
					// and 10 items returned does not.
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
			// Shares getItemList() with the listener, so rows added there reach this adapter.
			adapter = new MyCollectsAdapter(getActivity(),getItemList());
			adapter.setOnItemClickListener(this);
		}
		return adapter;
	}

	@Override
	public void onItemClick(View itemView, int position,MyCollectsItemBean bean) {
		// The project detail screen receives the row's detail link and project id.
		BaseDetailActivity.startDetailActivity(getActivity(), ProjectDetailActivity.class, bean.getDetailLink(),bean.getProjectId());
	}
}
