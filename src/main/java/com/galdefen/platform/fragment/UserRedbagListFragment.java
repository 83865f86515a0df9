/*
 * Shows the user's red packet records as a paged list. initMap names the red packet list path and
 * the page to fetch. The listener from initResponseListener logs the response and merges its list
 * into the shared item list. getAdapter builds one UserRedbagListAdapter over that list and
 * registers this fragment as its click listener. onItemClick has an empty body, so a tap on a row
 * has no effect here.
 */
package com.galdefen.platform.fragment;

import android.os.Bundle;
import android.util.Log;
import android.view.View;

import com.galdefen.base.adapter.BaseRecyclerViewAdapter;
import com.galdefen.base.adapter.OnItemClickListener;
import com.galdefen.base.fragment.BaseListFragment;
import com.galdefen.base.net.IResponseListener;
import com.galdefen.base.net.IResponseListenerSimpleImpl;
import com.galdefen.platform.adapter.list.UserRedbagListAdapter;
import com.galdefen.platform.bean.UserRedbagItemBean;
import com.galdefen.platform.bean.UserRedbagListResponse;
import com.galdefen.platform.util.LogUtils;

import java.util.HashMap;
import java.util.Map;

public class UserRedbagListFragment extends BaseListFragment<UserRedbagListResponse> implements OnItemClickListener<UserRedbagItemBean> {

    /**
     * Created on the first getAdapter call and reused afterwards, so the click listener is
     * registered only once.
     */
    private UserRedbagListAdapter adapter;

    @Override
    protected Map initMap(int pageIndex, int pageCount) {
        Map<String, Object> params = new HashMap<>();
        // The endpoint path is sent together with the paging values in one map.
        params.put("path", "/User/Redbag/Bill/List");
        params.put("pageIndex", pageIndex);
        params.put("pageCount", pageCount);
        return params;
    }

    @Override
    protected IResponseListener initResponseListener(final boolean isClear) {
        IResponseListenerSimpleImpl<UserRedbagListResponse> simple = new IListResponseListenerSimple<UserRedbagListResponse>() {
            @Override
            public void onResponseSuccess(UserRedbagListResponse bean) {
                // No response code is checked: every response that reaches this callback is merged
                // into the list.
                super.onResponseSuccess(bean);

                // The first two logs go through android.util.Log with the class name as tag; the
                // merged list is logged through LogUtils.
                Log.d(getClass().getName(), "onResponseSuccess: bean:" + bean);
                Log.d(getClass().getName(), "onResponseSuccess: bean.list:" + bean.getList());

                // When isClear is true the current rows are replaced by this page; when it is
                // false the page is appended.
                if (isClear) {
                    getItemList().clear();
                }
                // A page shorter than pageCount marks the end of the data: with pageCount 10, 3
                // returned items set isPageIdle to true.
                isPageIdle = bean.getList().size() < pageCount;
                getItemList().addAll(bean.getList());

                LogUtils.d(getClass().getName() + "onResponseSuccess: bean:" + getItemList());
                // Runs after the list has changed, so the adapter, which holds the same list,
                // redraws with the new rows.
                notifyDataAdapter();
            }
        };
        return simple;
    }

    @Override
    public BaseRecyclerViewAdapter getAdapter() {
        if (adapter == null) {
            adapter = new UserRedbagListAdapter(getActivity(), getItemList());
            adapter.setOnItemClickListener(this);
        }
        return adapter;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        // Only calls the base implementation.
        super.onViewCreated(view, savedInstanceState);
    }

    @Override
    public  void onItemClick(View itemView, int position, UserRedbagItemBean item){

    }
}
