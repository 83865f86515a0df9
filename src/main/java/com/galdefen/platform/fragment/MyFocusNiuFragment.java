/*
 * Lists followed users from the "/User/Focus/List" request a page at a time, using
 * MyFocusNiuResponse replies and MyFocusNiuAdapter rows, and opens UserPersonalActivity for a
 * tapped row. The listener from initResponseListener fills the list from getItemList(), and
 * getAdapter hands that list to the adapter. Taps come back to onItemClick because this fragment
 * registers itself as the adapter's click listener.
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
import com.galdefen.platform.activity.UserPersonalActivity;
import com.galdefen.platform.adapter.MyFocusNiuAdapter;
import com.galdefen.platform.bean.MyFocusNiuItemBean;
import com.galdefen.platform.bean.MyFocusNiuResponse;

import java.util.HashMap;
import java.util.Map;

public class MyFocusNiuFragment extends BaseListFragment<MyFocusNiuResponse> implements OnItemClickListener<MyFocusNiuItemBean>{
    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
    }

    @Override
    protected void initData() {
        super.initData();
    }

    /**
     * 每个页面自己构造自己的Map
     *
     * @param pageIndex 当前请求的页码
     * @param pageCount 每页显示的数目
     */
    @Override
    protected Map initMap(int pageIndex, int pageCount) {
        Map<String,Object> map = new HashMap<>();
        map.put("path","/User/Focus/List");
        map.put("pageIndex",pageIndex);
        map.put("pageCount",pageCount);
        // The inherited tab value is sent as "role".
        map.put("role",tab);
        return map;
    }

    @Override
    protected IResponseListener initResponseListener(final boolean isClear) {
        IResponseListenerSimpleImpl listener = new IListResponseListenerSimple<MyFocusNiuResponse>(){
            @Override
            public void onResponseSuccess(final MyFocusNiuResponse bean) {
                super.onResponseSuccess(bean);
                // Null or non-200 replies end here, so a failed page keeps the rows already shown.
                if(bean==null||bean.getCode() != 200){
                    return;
                }
                if (isClear){
                    getItemList().clear();
                }
                // A page smaller than pageCount sets this true: 4 items with pageCount 10 gives
                // true, while exactly 10 gives false.
                isPageIdle=bean.getList().size()<pageCount;
                getItemList().addAll(bean.getList());
                notifyDataAdapter();
            }

        };
        return listener;
    }


    /**
     * This field is null until getAdapter builds it on the first call.
     */
    private MyFocusNiuAdapter adapter;

    @Override
    public BaseRecyclerViewAdapter getAdapter() {
        // The adapter is built on the first call only, so later calls return the same instance.
        if(adapter==null){
            adapter = new MyFocusNiuAdapter(getActivity(),getItemList());
            adapter.setOnItemClickListener(this);
        }
        return adapter;
    }

    @Override
    public void onItemClick(View view, int posion, MyFocusNiuItemBean bean) {
        if(bean!=null){
            Intent byId = new Intent(getActivity(),UserPersonalActivity.class);
            // The row's uid is passed as the "uId" extra.
            byId.putExtra("uId",bean.getUid());
            startActivity(byId);
        }
    }
}
