/*
 * Shows a paged list of successful cases from "/Financing/CrazyAngel/List/Success" and opens the
 * project detail page for a tapped row. BaseListFragment calls initMap with the page position and
 * size and passes the reply to the listener from initResponseListener. That listener clears or
 * extends the item list it shares with the adapter and decides whether more pages remain. Tapping
 * a row hands its detail link and project id to BaseDetailActivity.startDetailActivity.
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
import com.galdefen.platform.adapter.MadAngelsCaseAdapter;
import com.galdefen.platform.bean.MadAngelsCaseDataItemBean;
import com.galdefen.platform.bean.MadAngelsCaseResponse;

import java.util.HashMap;
import java.util.Map;

public class MadAngelsCaseSucceedFragment extends BaseListFragment<MadAngelsCaseResponse> implements OnItemClickListener<MadAngelsCaseDataItemBean> {
	
	/**
	 * Built lazily in getAdapter and reused on every later call.
	 */
	private MadAngelsCaseAdapter adapter;
	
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
		map.put("path", "/Financing/CrazyAngel/List/Success");
		// pageIndex and pageCount are passed through unchanged, so each request asks the server
		// for exactly one page.
		map.put("pageIndex", pageIndex);
		map.put("pageCount", pageCount);
		return map;
	}
	
	@Override
	protected IResponseListener initResponseListener(final boolean isClear) {
		IResponseListenerSimpleImpl listenerSimple = new IListResponseListenerSimple<MadAngelsCaseResponse>() {
			@Override
			public void onResponseSuccess(MadAngelsCaseResponse bean) {
				super.onResponseSuccess(bean);
				// Only a non-null reply with code 200 changes the list.
				if(bean != null && bean.getCode() == 200){
					// When isClear is true this is a refresh and old rows are dropped first; when
					// false the next page is appended.
					if(isClear){
						getItemList().clear();
					}
					// With a page size of 10, a reply of 10 items leaves isPageIdle false so
					// another page may be loaded, while a reply of 6 items sets it true because
					// the last page has arrived.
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
			// The adapter reads the same list the listener fills.
			adapter = new MadAngelsCaseAdapter(getActivity(),getItemList());
			adapter.setOnItemClickListener(this);
		}
		return adapter;
	}

	@Override
	public void onItemClick(View itemView, int position,MadAngelsCaseDataItemBean bean) {
		// ProjectDetailActivity is named as the screen to open, and the row's link and project id
		// go with it.
		BaseDetailActivity.startDetailActivity(getActivity(), ProjectDetailActivity.class, bean.getDetailLink(),bean.getProjectId());
	}
}
