/*
 * Lists the signed-in user's incubator applications page by page. initMap builds the request for
 * one page, and the listener from initResponseListener merges each reply into the shared item
 * list. getAdapter builds one adapter over that same list, so changes appear after
 * notifyDataAdapter. Returning from another screen reloads the list while the fragment is visible.
 */
package com.galdefen.platform.fragment;

import android.content.Intent;
import android.view.View;

import com.galdefen.base.adapter.BaseRecyclerViewAdapter;
import com.galdefen.base.adapter.OnItemClickListener;
import com.galdefen.base.fragment.BaseListFragment;
import com.galdefen.base.net.IResponseListener;
import com.galdefen.base.net.IResponseListenerSimpleImpl;
import com.galdefen.base.util.Log;
import com.galdefen.platform.adapter.list.IncubatorApplyedListAdapter;
import com.galdefen.platform.bean.IncubatorListApplyedItemBean;
import com.galdefen.platform.bean.IncubatorListApplyedResponse;
import com.galdefen.platform.info.LoginInfo;

import java.util.HashMap;
import java.util.Map;

/**
 * 功能说明： 孵化器申请列表界面
 */

public class IncubatorApplyedFragment extends BaseListFragment<IncubatorListApplyedItemBean> implements OnItemClickListener<IncubatorListApplyedItemBean> {
    /**
     * Created on the first getAdapter call and reused after that, so the click listener is
     * registered once.
     */
    private IncubatorApplyedListAdapter adapter;

    @Override
    protected Map initMap(int pageIndex, int pageCount) {
        Map<String, Object> map = new HashMap<>();
        // The "path" entry selects the endpoint; pageIndex and pageCount are passed through as
        // given.
        map.put("path", "/Incubator/Apply/List/My");
        map.put("pageIndex", pageIndex);
        map.put("pageCount", pageCount);
        return map;
    }

    @Override
    protected IResponseListener initResponseListener(boolean isClear) {
        IResponseListenerSimpleImpl listener = new IListResponseListenerSimple<IncubatorListApplyedResponse>() {
            @Override
            public void onResponseSuccess(IncubatorListApplyedResponse bean) {
                super.onResponseSuccess(bean);
                // The list is cleared before the login check, so a refresh while signed out leaves
                // it empty and still redraws it.
                if (isClear) {
                    getItemList().clear();
                }
                if (!LoginInfo.isLogon(getActivity().getApplicationContext())) {
                    showToast("尚未登录");
                } else {
                    // Set when the reply is shorter than a full page: with pageCount 10, seven
                    // items set it true and ten leave it false.
                    isPageIdle = bean.getList().size() < pageCount;
                    getItemList().addAll(bean.getList());
                }
                notifyDataAdapter();
            }

            @Override
            public void onResponse(String response) {
                super.onResponse(response);
                Log.i("TAG", "IncubatorApplyedFragment.onResponse: response=" + response);
            }
        };
        return listener;
    }

    @Override
    public BaseRecyclerViewAdapter getAdapter() {
        if (null == adapter) {
            adapter = new IncubatorApplyedListAdapter(getActivity(), getItemList());
            adapter.setOnItemClickListener(this);
        }
        return adapter;
    }

    @Override
    public void onItemClick(View itemView, int position, IncubatorListApplyedItemBean bean) {
        // A tap on an item is only logged; nothing is opened.
        if (null != bean) {
            Log.i("TAG", "InvestorListFragment.onItemClick: 发生点击item事件");
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Reloads for any request or result code, but only while the fragment reports itself
        // visible to the user.
        if (getUserVisibleHint()) {
            initRequest();
        }
    }
}
