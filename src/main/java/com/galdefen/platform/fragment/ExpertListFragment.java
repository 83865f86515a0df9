/*
 * Paged expert list: initMap sends the current tab with every page request, the listener merges
 * replies into the item list, and getAdapter renders it. A tapped expert opens
 * ExpertDetailActivity with its detail link and uid, and a return under request code 220 triggers
 * initRequest() only if the fragment is visible.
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
import com.galdefen.platform.activity.detail.BaseDetailActivity;
import com.galdefen.platform.activity.detail.ExpertDetailActivity;
import com.galdefen.platform.adapter.list.ExpertListAdapter;
import com.galdefen.platform.bean.ExpertListItemBean;
import com.galdefen.platform.bean.ExpertListResponse;

import java.util.HashMap;
import java.util.Map;

public class ExpertListFragment extends BaseListFragment<ExpertListItemBean> implements OnItemClickListener<ExpertListItemBean> {
    /**
     * Declared to return BasePullToRecyclerViewAdapter; created on first use with this fragment as
     * item click listener and reused afterwards.
     */
    @Override
    public BasePullToRecyclerViewAdapter getAdapter() {
        if (adapter == null) {
            adapter = new ExpertListAdapter(getActivity(), getItemList());
            adapter.setOnItemClickListener(this);
        }
        return adapter;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
    }

    /**
     * When isClear is true the page replaces the list, otherwise it is appended; replies that are
     * null or not code 200 change nothing.
     */
    @Override
    protected IResponseListenerSimpleImpl initResponseListener(final boolean isClear) {
        IListResponseListenerSimple listener = new IListResponseListenerSimple<ExpertListResponse>() {
            @Override
            public void onResponseSuccess(ExpertListResponse bean) {
                super.onResponseSuccess(bean);
                if (bean != null && bean.getCode() == 200) {
                    if (isClear) {
                        getItemList().clear();
                    }
                    // pageCount 15 with 15 items back leaves isPageIdle false; 14 items makes it
                    // true.
                    isPageIdle = bean.getList().size() < pageCount;
                    getItemList().addAll(bean.getList());
                    notifyDataAdapter();
                }
            }
        };
        return listener;
    }

    /**
     * tab is added unconditionally, so a value of -1 is sent as is rather than switching paths.
     */
    @Override
    protected Map<String, Object> initMap(int pageIndex, int pageCount) {
        Map<String, Object> map = new HashMap<>();
        map.put("path", "/Expert/List");
        map.put("pageIndex", pageIndex);
        map.put("pageCount", pageCount);
        map.put("tab", tab);
        return map;
    }

    private ExpertListAdapter adapter;

    @Override
    public void onItemClick(View itemView, int position, ExpertListItemBean bean) {
        // A null bean opens nothing.
        if (bean != null) {
            BaseDetailActivity.startDetailActivity(getActivity(), ExpertDetailActivity.class, bean.getDetailLink(), bean.getUid());
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // returning from the detail screen
        if (requestCode == 220) {
            Log.i("TAG", "ProjectListFragment.onActivityResult: 从详情界面返回");
            // A hidden fragment skips the reload.
            if (getUserVisibleHint()) {
                Log.i("TAG", "ProjectListFragment.onActivityResult: 当前界面可见");
                initRequest();
            }
        }
    }
}
