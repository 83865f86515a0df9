/*
 * Shows a paged list of the current user's entries from "/Financing/CrazyAngel/List/My" and opens
 * a details screen when one is tapped. BaseListFragment drives loading: it asks initMap for the
 * request parameters and hands the reply to the listener from initResponseListener. That listener
 * fills the item list that the adapter from getAdapter also reads. Tapping a row passes that row's
 * number to MadAngelsCaseMyEntryDetailsActivity under the MYENTRY_NO key.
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
import com.galdefen.platform.activity.MadAngelsCaseMyEntryDetailsActivity;
import com.galdefen.platform.adapter.MadAngelsCaseMyEntryAdapter;
import com.galdefen.platform.bean.MadAngelsCaseMyEntryItemBean;
import com.galdefen.platform.bean.MadAngelsCaseMyEntryResponse;

import java.util.HashMap;
import java.util.Map;

public class MadAngelsCaseMyEntryFragment extends BaseListFragment<MadAngelsCaseMyEntryResponse> implements OnItemClickListener<MadAngelsCaseMyEntryItemBean> {
	
	/**
	 * Intent extra key under which onItemClick stores the entry number, so the details screen must
	 * read the same key.
	 */
	public static final String MYENTRY_NO = "no";

	/**
	 * Created lazily by getAdapter, so repeated calls return one adapter bound to the same item
	 * list.
	 */
	private MadAngelsCaseMyEntryAdapter adapter;
	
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
		// The "path" entry carries the endpoint for this list.
		map.put("path", "/Financing/CrazyAngel/List/My");
		return map;
	}
	
	@Override
	protected IResponseListener initResponseListener(final boolean isClear) {
		// isClear is captured so the listener knows whether this reply replaces the list, as on a
		// refresh, or extends it with the next page.
		IResponseListenerSimpleImpl listener = new IListResponseListenerSimple<MadAngelsCaseMyEntryResponse>(){
            @Override
            public void onResponseSuccess(MadAngelsCaseMyEntryResponse bean) {
            	// Base handling runs first, before the item list is touched.
            	super.onResponseSuccess(bean);
                // A null reply or any code other than 200 leaves the rows already shown unchanged.
                if(bean != null && bean.getCode() == 200){
                    if(isClear){
						getItemList().clear();
					}
                    // a page shorter than pageCount means there is nothing more to load
                    isPageIdle = bean.getList().size() < pageCount;
                    // Appending after the optional clear means a refresh shows only the new page,
                    // while a further page keeps the earlier rows.
                    getItemList().addAll(bean.getList());
                    // Called only after the list has changed, so the view reflects both the clear
                    // and the add.
                    notifyDataAdapter();
                }
            }
        };
		return listener;
	}
	
	@Override
	public BaseRecyclerViewAdapter getAdapter() {
		if(adapter == null){
			// The adapter is given getItemList(), the same list the response listener fills.
			adapter = new MadAngelsCaseMyEntryAdapter(getActivity(),getItemList());
			// The fragment itself receives taps, which arrive in onItemClick.
			adapter.setOnItemClickListener(this);
		}
		return adapter;
	}

	@Override
	public void onItemClick(View itemView, int position,MadAngelsCaseMyEntryItemBean bean) {
		Intent intent = new Intent(getActivity(), MadAngelsCaseMyEntryDetailsActivity.class);
		intent.putExtra(MYENTRY_NO, bean.getNo());
		startActivity(intent);
	}
}
