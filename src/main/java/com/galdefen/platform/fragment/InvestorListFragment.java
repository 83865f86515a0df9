/*
 * Shows the investor list for the current tab, page by page, and opens an investor detail screen
 * when an entry is tapped. initMap sends the inherited tab with each page request. The response
 * listener merges each reply into the shared item list behind an adapter built once. Results with
 * request code 220 reload the list while it is visible.
 */
package com.galdefen.platform.fragment;

import android.content.Intent;
import android.view.View;

import com.galdefen.base.adapter.BasePullToRecyclerViewAdapter;
import com.galdefen.base.adapter.OnItemClickListener;
import com.galdefen.base.fragment.BaseListFragment;
import com.galdefen.base.net.IResponseListenerSimpleImpl;
import com.galdefen.base.util.Log;
import com.galdefen.platform.activity.detail.BaseDetailActivity;
import com.galdefen.platform.activity.detail.InvestorDetailActivity;
import com.galdefen.platform.adapter.list.InvestorListAdapter;
import com.galdefen.platform.bean.InvestorListItemBean;
import com.galdefen.platform.bean.InvestorListResponse;

import java.util.HashMap;
import java.util.Map;

/**
 * 功能说明： 投资人列表界面
 */

public class InvestorListFragment extends BaseListFragment<InvestorListItemBean> implements OnItemClickListener<InvestorListItemBean> {
    private InvestorListAdapter adapter;

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public BasePullToRecyclerViewAdapter getAdapter() {
        // Built once and reused; it reads the list from getItemList and sends taps to onItemClick.
        if (null == adapter) {
            adapter = new InvestorListAdapter(getActivity(), getItemList());
            adapter.setOnItemClickListener(this);
        }
        return adapter;
    }

    @Override
    protected IResponseListenerSimpleImpl initResponseListener(boolean isClear) {
        IResponseListenerSimpleImpl listener = new IListResponseListenerSimple<InvestorListResponse>() {
            @Override
            public void onResponseSuccess(InvestorListResponse bean) {
                super.onResponseSuccess(bean);
                // A null reply or a code other than 200 leaves the list and adapter untouched,
                // without logging.
                if (null != bean && bean.getCode() == 200) {
                    if (isClear) {
                        getItemList().clear();
                    }
                    // For example, pageCount 15 with 15 items keeps this false, and 9 items set it
                    // true.
                    isPageIdle = bean.getList().size() < pageCount;
                    getItemList().addAll(bean.getList());
                    notifyDataAdapter();
                }
            }
        };

        return listener;
    }

    @Override
    protected Map<String, Object> initMap(int pageIndex, int pageCount) {
        Map<String, Object> map = new HashMap<>();
        map.put("path", "/Investor/List");
        map.put("pageIndex", pageIndex);
        map.put("pageCount", pageCount);
        map.put("tab", tab);
        return map;
    }

    @Override
    public void onItemClick(View itemView, int position, InvestorListItemBean bean) {
        if (null != bean) {
            // The detail screen is keyed by the investor's uid together with the detail link.
            BaseDetailActivity.startDetailActivity(getActivity(), InvestorDetailActivity.class,
                    bean.getDetailLink(), bean.getUid());
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only request code 220 leads to the reload check; other results go no further than super.
        if (requestCode == 220) {
            Log.i("TAG", "ProjectListFragment.onActivityResult: 从详情界面返回");
            // Even for code 220, nothing reloads while the fragment is not visible to the user.
            if (getUserVisibleHint()) {
                Log.i("TAG", "ProjectListFragment.onActivityResult: 当前界面可见");
                initRequest();
            }
        }
    }
}
