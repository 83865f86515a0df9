/*
 * Lists projects delivered to the investor, page by page, and opens a project detail screen on
 * tap. initMap requests one page, and the response listener fills the shared item list behind an
 * adapter built once. A return from another screen with RESULT_OK reloads the list while the
 * fragment is visible.
 */
package com.galdefen.platform.fragment;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import com.galdefen.base.adapter.BaseRecyclerViewAdapter;
import com.galdefen.base.adapter.OnItemClickListener;
import com.galdefen.base.fragment.BaseListFragment;
import com.galdefen.base.net.IResponseListener;
import com.galdefen.base.util.Log;
import com.galdefen.platform.activity.detail.BaseDetailActivity;
import com.galdefen.platform.activity.detail.ProjectDetailActivity;
import com.galdefen.platform.adapter.list.ProjectListAdapter;
import com.galdefen.platform.bean.ProjectListItemBean;
import com.galdefen.platform.bean.ProjectListResponse;

import java.util.HashMap;
import java.util.Map;

/**
 * 功能说明： 投资人首页点击项目列别切换
 */

public class InvestorIndexProjectFragment extends BaseListFragment<ProjectListResponse> implements OnItemClickListener<ProjectListItemBean> {
    /**
     * Created on the first getAdapter call and reused for later calls.
     */
    private ProjectListAdapter adapter;

    @Override
    protected Map initMap(int pageIndex, int pageCount) {
        Map<String, Object> map = new HashMap<>();
        map.put("path", "/Project/Delivery/List/Receive");
        map.put("pageIndex", pageIndex);
        map.put("pageCount", pageCount);
        return map;
    }

    @Override
    protected IResponseListener initResponseListener(boolean isClear) {
        IListResponseListenerSimple<ProjectListResponse> response = new IListResponseListenerSimple<ProjectListResponse>() {
            @Override
            public void onResponseSuccess(ProjectListResponse bean) {
                Log.i("TAG", "InvestorIndexProjectFragment.onResponseSuccess: bean=" + bean);
                // Only a non-null reply with code 200 changes the list; otherwise the code, or
                // null, is logged and the items stay as they were.
                if (null != bean && bean.getCode() == 200) {
                    if (isClear) {
                        getItemList().clear();
                    }
                    // With pageCount 10, a reply of 10 items leaves this false and a reply of 3
                    // sets it true.
                    isPageIdle = bean.getList().size() < pageCount;
                    getItemList().addAll(bean.getList());
                    notifyDataAdapter();
                } else {
                    Log.e("Error", "InvestorIndexProjectFragment.onResponseSuccess: 返回值"
                            + (null == bean ? null : bean.getCode()));
                }
            }
        };
        return response;
    }

    @Override
    protected void initView(View view) {
        super.initView(view);
        Log.i("TAG", "InvestorIndexProjectFragment.initView: ");
        // The base layout's bottom button is hidden with GONE, so it takes no space on this
        // screen.
        bottomButton.setVisibility(View.GONE);
    }

    @Override
    public BaseRecyclerViewAdapter getAdapter() {
        if (null == adapter) {
            adapter = new ProjectListAdapter(getActivity(), getItemList());
            adapter.setOnItemClickListener(this);
        }
        return adapter;
    }

    @Override
    public void onItemClick(View itemView, int position, ProjectListItemBean bean) {
        // The detail screen opens with the link and project id only when both the bean and the
        // tapped view are non-null.
        if (null != bean && null != itemView) {
            BaseDetailActivity.startDetailActivity(getActivity(), ProjectDetailActivity.class,
                    bean.getDetailLink(), bean.getProjectId());
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Reloads only for RESULT_OK while the fragment is visible; a cancelled return keeps the
        // current items.
        if (resultCode == Activity.RESULT_OK && getUserVisibleHint()) {
            initRequest();
        }
    }
}
