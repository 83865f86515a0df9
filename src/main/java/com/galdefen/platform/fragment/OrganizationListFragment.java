/*
 * Shows investment organizations as a paged list. The base list fragment gets one page's request
 * parameters from initMap and the response listener from initResponseListener. That listener
 * merges the returned page into the shared item list and asks the adapter to redraw. getAdapter
 * builds one adapter over the same item list, with this fragment as its click listener, so tapping
 * a row opens the organization's detail screen. Coming back from a started activity with request
 * code 220 reloads the list, but only while this fragment is visible to the user.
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
import com.galdefen.platform.activity.detail.OrganizationDetailActivity;
import com.galdefen.platform.adapter.list.OrganizationListAdapter;
import com.galdefen.platform.bean.InvestOrgListItemBean;
import com.galdefen.platform.bean.OrganizationListResponse;

import java.util.HashMap;
import java.util.Map;

/**
 * 机构列表
 */
public class OrganizationListFragment extends BaseListFragment<InvestOrgListItemBean>
        implements OnItemClickListener<InvestOrgListItemBean> {

    /**
     * Created on the first getAdapter call and reused afterwards; it reads getItemList() directly,
     * so list changes appear once notifyDataAdapter runs.
     */
    private OrganizationListAdapter adapter;

    @Override
    public BasePullToRecyclerViewAdapter getAdapter() {
        // Lazy creation keeps a single adapter and a single click registration, however often
        // getAdapter is called.
        if (adapter == null) {
            adapter = new OrganizationListAdapter(getActivity(), getItemList());
            adapter.setOnItemClickListener(this);
        }
        return adapter;
    }

    @Override
    protected IResponseListenerSimpleImpl initResponseListener(final boolean isClear) {
        IResponseListenerSimpleImpl listener = new IListResponseListenerSimple<OrganizationListResponse>() {
            @Override
            public void onResponseSuccess(OrganizationListResponse bean) {
                super.onResponseSuccess(bean);
                // Only a non-null response with code 200 changes the list; any other response
                // leaves the current rows as they were.
                if (bean != null && bean.getCode() == 200) {
                    // isClear is fixed when the listener is built: true replaces the current rows
                    // with this page, false appends the page after them.
                    if (isClear) {
                        getItemList().clear();
                    }
                    // A short page marks the end of the data: with pageCount 10, a page of 7 items
                    // sets isPageIdle to true, while exactly 10 leaves it false.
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
        Map<String, Object> map = new HashMap<String, Object>();
        // The endpoint path is sent in the same map as the paging values.
        map.put("path", "/InvestOrg/List");
        map.put("pageIndex", pageIndex);
        map.put("pageCount", pageCount);
        return map;
    }

    @Override
    public void onItemClick(View itemView, int position, InvestOrgListItemBean bean) {
        // A click without a bean is ignored; otherwise the detail activity receives the item's
        // detail link and organization id.
        if (bean != null) {
            BaseDetailActivity.startDetailActivity(getActivity(), OrganizationDetailActivity.class, bean.getDetailLink(), bean.getOrgId());
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only request code 220 triggers the reload; resultCode and data are not checked, and
        // getUserVisibleHint skips the reload while the fragment is hidden.
        if (requestCode == 220) {
            Log.i("TAG", "ProjectListFragment.onActivityResult: 从详情界面返回");
            if (getUserVisibleHint()) {
                Log.i("TAG", "ProjectListFragment.onActivityResult: 当前界面可见");
                initRequest();
            }
        }
    }
}
