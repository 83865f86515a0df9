/*
 * Lists the user's collected articles from "/User/Collect/List", filtered by the inherited tab
 * value sent as the category, and opens an article page for a tapped row. The fragment starts its
 * own first request from onViewCreated through initRequest. The base class then builds each
 * request from initMap and routes the reply to the listener from initResponseListener. That
 * listener clears or appends to the item list it shares with the adapter.
 */
package com.galdefen.platform.fragment;

import android.os.Bundle;
import android.view.View;

import com.galdefen.base.adapter.BaseRecyclerViewAdapter;
import com.galdefen.base.adapter.OnItemClickListener;
import com.galdefen.base.fragment.BaseListFragment;
import com.galdefen.base.net.IResponseListener;
import com.galdefen.base.net.IResponseListenerSimpleImpl;
import com.galdefen.platform.activity.detail.ArticleDetailActivity;
import com.galdefen.platform.activity.detail.BaseDetailActivity;
import com.galdefen.platform.adapter.MyCollectsConsultAdapter;
import com.galdefen.platform.bean.MyCollectsConsultItemBean;
import com.galdefen.platform.bean.MyCollectsConsultResponse;
import com.galdefen.platform.util.LogUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class MyCollectsConsultFragment extends BaseListFragment<MyCollectsConsultResponse> implements OnItemClickListener<MyCollectsConsultItemBean> {

	private MyCollectsConsultAdapter adapter;
	private List<MyCollectsConsultResponse> list= new ArrayList<MyCollectsConsultResponse>();

	@Override
	public void onViewCreated(View view, Bundle savedInstanceState) {
		super.onViewCreated(view, savedInstanceState);
		// A request starts as soon as the view exists, after the base setup in super has run.
		initRequest();
	}

	@Override
	protected void initData() {
		super.initData();
	}

	@Override
	protected Map initMap(int pageIndex, int pageCount) {
		Map<String, Object> map = new HashMap<String, Object>();
		map.put("path", "/User/Collect/List");
		map.put("pageIndex", pageIndex);
		map.put("pageCount", pageCount);
		// The category sent is the inherited tab value, so this one endpoint returns a different
		// kind of collected item for each tab.
		map.put("category",tab);
		// Logs the paging values and the tab for every request built.
		LogUtils.d("initMap: pageIndex="+pageIndex+"; pageCount="+pageCount+"; tab="+tab);
		return map;
	}
	
	@Override
	protected IResponseListener initResponseListener(final boolean isClear) {
		IResponseListenerSimpleImpl listenerSimple = new IListResponseListenerSimple<MyCollectsConsultResponse>() {
			@Override
			public void onResponseSuccess(MyCollectsConsultResponse bean) {
				super.onResponseSuccess(bean);
				// Anything but a non-null reply with code 200 is ignored here, and the rows
				// already shown stay.
				if(bean != null && bean.getCode() == 200){
					if(isClear){
						getItemList().clear();
					}
					// With pageCount 20, a reply of 20 items gives false so another page may be
					// requested, while a reply of 0 items gives true.
					isPageIdle = bean.getList().size() < pageCount;
					// Added after the optional clear, so a refresh shows only the new page.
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
			// Built once and bound to getItemList(), the list the listener updates.
			adapter = new MyCollectsConsultAdapter(getActivity(),getItemList());
			adapter.setOnItemClickListener(this);
		}
		return adapter;
	}

	@Override
	public void onItemClick(View itemView, int position,MyCollectsConsultItemBean bean) {
		// Opens ArticleDetailActivity with the row's link and article id.
		BaseDetailActivity.startDetailActivity(getActivity(), ArticleDetailActivity.class, bean.getLink(),bean.getArticleId());
	}
}
