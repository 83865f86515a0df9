/*
 * Shows projects as a paged list, filtered by the inherited tab value that is sent with every
 * request. initMap builds the parameters for one page. The listener from initResponseListener
 * merges the returned page into the shared item list and asks the adapter to redraw. getAdapter
 * builds one adapter over that list, with this fragment as its click listener. Tapping a row opens
 * the project detail screen, and coming back with request code 220 reloads the list while the
 * fragment is visible.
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
import com.galdefen.platform.activity.detail.ProjectDetailActivity;
import com.galdefen.platform.adapter.list.ProjectListAdapter;
import com.galdefen.platform.bean.ProjectListItemBean;
import com.galdefen.platform.bean.ProjectListResponse;

import java.util.HashMap;
import java.util.Map;

/**
 * 项目列表
 */
public class ProjectListFragment extends BaseListFragment<ProjectListItemBean>
        implements OnItemClickListener<ProjectListItemBean> {

    /**
     * Built on the first getAdapter call and shared afterwards; it reads getItemList() directly,
     * so changes to the list show after notifyDataAdapter.
     */
    private ProjectListAdapter adapter;

    @Override
    public BasePullToRecyclerViewAdapter getAdapter() {
        // Lazy creation keeps one adapter and one click registration, however often getAdapter is
        // called.
        if (adapter == null) {
            adapter = new ProjectListAdapter(getActivity(), getItemList());
            adapter.setOnItemClickListener(this);
        }
        return adapter;
    }

    @Override
    protected IResponseListenerSimpleImpl initResponseListener(final boolean isClear) {
        IListResponseListenerSimple listener = new IListResponseListenerSimple<ProjectListResponse>() {

            @Override
            public void onResponseSuccess(ProjectListResponse bean) {
                super.onResponseSuccess(bean);

                // A null response or a code other than 200 leaves the rows untouched.
                if (bean != null && bean.getCode() == 200) {
                    // When isClear is true the page replaces the current rows; when it is false
                    // the page is appended.
                    if (isClear) {
                        getItemList().clear();
                    }
                    // For example, pageCount 20 with 12 returned items sets isPageIdle to true; a
                    // full page of 20 keeps it false.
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
        map.put("path", "/Project/List");
        map.put("pageIndex", pageIndex);
        map.put("pageCount", pageCount);
        // tab is inherited, so the same fragment class can request different project lists.
        map.put("tab", tab);
        return map;
    }


    @Override
    public void onItemClick(View itemView, int position, ProjectListItemBean bean) {
        // A click without a bean does nothing; otherwise the project's detail link and id are
        // handed to the detail activity.
        if (bean != null) {
            BaseDetailActivity.startDetailActivity(getActivity(), ProjectDetailActivity.class, bean.getDetailLink(), bean.getProjectId());
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Reloads only for request code 220, ignoring resultCode and data, and only while
        // getUserVisibleHint reports the fragment as visible.
        if (requestCode == 220) {
            Log.i("TAG", "ProjectListFragment.onActivityResult: 从详情界面返回");
            if (getUserVisibleHint()) {
                Log.i("TAG", "ProjectListFragment.onActivityResult: 当前界面可见");
                initRequest();
            }
        }
    }
}
