/*
 * Shows the incubator list for the current tab, page by page, and opens a detail screen for a
 * tapped entry. initMap adds the inherited tab value to the page request. The response listener
 * merges each reply into the shared item list. The adapter is built once, reads that list and
 * reports taps back to onItemClick.
 */
package com.galdefen.platform.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.galdefen.base.adapter.BasePullToRecyclerViewAdapter;
import com.galdefen.base.adapter.OnItemClickListener;
import com.galdefen.base.fragment.BaseListFragment;
import com.galdefen.base.net.IResponseListenerSimpleImpl;
import com.galdefen.base.util.Log;
import com.galdefen.platform.activity.detail.IncubatorDetailActivity;
import com.galdefen.platform.adapter.list.IncubatorListAdapter;
import com.galdefen.platform.bean.IncubatorListItemBean;
import com.galdefen.platform.bean.IncubatorListResponse;

import java.util.HashMap;
import java.util.Map;

/**
 * 功能说明： 孵化器列表界面
 */

public class IncubatorListFragment extends BaseListFragment<IncubatorListItemBean> implements OnItemClickListener<IncubatorListItemBean> {
    private IncubatorListAdapter adapter;

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
    }

    @Override
    public BasePullToRecyclerViewAdapter getAdapter() {

        // Built once and reused; the adapter and this fragment share the list from getItemList.
        if (null == adapter) {
            adapter = new IncubatorListAdapter(getActivity(), getItemList());
            adapter.setOnItemClickListener(this);
        }
        return adapter;
    }

    @Override
    protected IResponseListenerSimpleImpl initResponseListener(boolean isClear) {
        IListResponseListenerSimple listener = new IListResponseListenerSimple<IncubatorListResponse>() {
            @Override
            public void onResponseSuccess(IncubatorListResponse bean) {
                super.onResponseSuccess(bean);
                // Only a non-null reply with code 200 changes the list; anything else is logged
                // and the current items stay as they were.
                if (null != bean && bean.getCode() == 200) {
                    if (isClear) {
                        getItemList().clear();
                    }
                    // With pageCount 20, a reply of 20 items leaves this false and a reply of 12
                    // sets it true.
                    isPageIdle = bean.getList().size() < pageCount;
                    getItemList().addAll(bean.getList());
                    notifyDataAdapter();
                } else {
                    // Logs the reply code, or null when no reply object arrived.
                    Log.e("Error", "IncubatorListFragment.onResponseSuccess: 返回值为"
                            + (null == bean ? null : bean.getCode()));
                }
            }
        };
        return listener;
    }

    @Override
    protected Map<String, Object> initMap(int pageIndex, int pageCount) {
        Map<String, Object> map = new HashMap<>();
        map.put("path", "/Incubator/List");
        map.put("pageIndex", pageIndex);
        map.put("pageCount", pageCount);
        map.put("tab", tab);
        return map;
    }

    @Override
    public void onItemClick(View itemView, int position, IncubatorListItemBean bean) {
        if (null != bean) {
            Intent intent = new Intent(getActivity(), IncubatorDetailActivity.class);
            // The detail screen gets the link, the incubator id under "keyId" and the branch data,
            // which must be Serializable to go into the Bundle.
            Bundle bundle = new Bundle();
            bundle.putString("detailLink", bean.getDetailLink());
            bundle.putString("keyId", bean.getIncubatorId());
            bundle.putSerializable("branches", bean.getIncubatorBranches());
            intent.putExtras(bundle);
            getActivity().startActivity(intent);
        }
    }


}
