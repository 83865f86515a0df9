/*
 * Shows the user's cash bill records as a paged list. initMap names the bill list path and the
 * page to fetch. The listener from initResponseListener logs each response and merges its list
 * into the shared item list. getAdapter builds one UserBillListAdapter over that list. The
 * fragment registers itself as the adapter's click listener, but onItemClick has an empty body, so
 * a tap has no effect here.
 */
package com.galdefen.platform.fragment;

import android.os.Bundle;
import android.view.View;

import com.galdefen.base.adapter.BaseRecyclerViewAdapter;
import com.galdefen.base.adapter.OnItemClickListener;
import com.galdefen.base.fragment.BaseListFragment;
import com.galdefen.base.net.IResponseListener;
import com.galdefen.base.net.IResponseListenerSimpleImpl;
import com.galdefen.platform.adapter.list.UserBillListAdapter;
import com.galdefen.platform.bean.UserBillListItemBean;
import com.galdefen.platform.bean.UserBillListResponse;
import com.galdefen.platform.util.LogUtils;

import java.util.HashMap;
import java.util.Map;

public class UserBillListFragment extends BaseListFragment<UserBillListResponse> implements OnItemClickListener<UserBillListItemBean> {

    /**
     * Created on the first getAdapter call and reused, so the click listener is set once.
     */
    private UserBillListAdapter adapter;

    @Override
    public BaseRecyclerViewAdapter getAdapter() {
        if (adapter == null) {
            adapter = new UserBillListAdapter(getActivity(), getItemList());
            adapter.setOnItemClickListener(this);
        }
        return adapter;
    }

    @Override
    protected Map initMap(int pageIndex, int pageCount) {
        Map<String, Object> params = new HashMap<>();
        // The endpoint path is sent together with the paging values in one map.
        params.put("path", "/User/Cash/Bill/List");
        params.put("pageIndex", pageIndex);
        params.put("pageCount", pageCount);
        return params;
    }

    @Override
    protected IResponseListener initResponseListener(final boolean isClear) {
        IResponseListenerSimpleImpl<UserBillListResponse> simple = new IListResponseListenerSimple<UserBillListResponse>() {
            @Override
            public void onResponseSuccess(UserBillListResponse bean) {
                super.onResponseSuccess(bean);

                // No response code is checked here: every response that reaches onResponseSuccess
                // is logged and merged.
                LogUtils.d(getClass().getName() + "onResponseSuccess: bean:" + bean);
                LogUtils.d(getClass().getName() + "onResponseSuccess: bean.list:" + bean.getList());

                // isClear is fixed when the listener is built: true swaps the current rows for
                // this page, false appends to them.
                if (isClear) {
                    getItemList().clear();
                }
                // A page smaller than pageCount marks the end: 10 requested and 4 returned sets
                // isPageIdle to true.
                isPageIdle = bean.getList().size() < pageCount;
                getItemList().addAll(bean.getList());

                // Logs the merged list before the adapter is told to redraw.
                LogUtils.d(getClass().getName() + "onResponseSuccess: bean:" + getItemList());
                notifyDataAdapter();
            }
        };
        return simple;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        // Only calls the base implementation.
        super.onViewCreated(view, savedInstanceState);
    }

    @Override
    public  void onItemClick(View itemView, int position, UserBillListItemBean item){

    }
}
