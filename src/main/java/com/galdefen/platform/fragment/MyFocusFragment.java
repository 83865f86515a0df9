/*
 * Fetches the user's follow list in pages from the "/User/Focus/List" request and opens
 * UserPersonalActivity for a tapped row. Parameters come from initMap, and the listener returned
 * by initResponseListener merges each reply into the list from getItemList(). The adapter made in
 * getAdapter shows that list.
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
import com.galdefen.platform.adapter.MyFocusAdapter;
import com.galdefen.platform.bean.MyFocusResponse;
import com.galdefen.platform.bean.MyFocusResponseItem;

import java.util.HashMap;
import java.util.Map;

/**
 *  我关注的 页面
 *
 */
public class MyFocusFragment extends BaseListFragment<MyFocusResponse> implements OnItemClickListener<MyFocusResponseItem> {
    @Override
    public BaseRecyclerViewAdapter getAdapter() {
        // Creating the adapter lazily keeps one adapter for the fragment's life and registers this
        // fragment for row taps only once.
        if(adapter==null){
            adapter = new MyFocusAdapter(getActivity(),getItemList());
            adapter.setOnItemClickListener(this);
        }
        return adapter;
    }

    /**
     * This field stays null until getAdapter first runs.
     */
    private MyFocusAdapter adapter;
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
        // The role key carries the inherited tab value.
        map.put("role",tab);
        return map;
    }

    @Override
    protected IResponseListener initResponseListener(final boolean isClear) {
        IResponseListenerSimpleImpl listener = new IListResponseListenerSimple<MyFocusResponse>(){
            @Override
            public void onResponseSuccess(final MyFocusResponse bean) {
                super.onResponseSuccess(bean);
                // Replies that are null, or whose code is not 200, are dropped without touching
                // the list or isPageIdle.
                if(bean==null||bean.getCode() != 200){
                    return;
                }
                // Clearing first makes a refresh replace the rows; with isClear false, the new
                // page is appended after the existing rows.
                if (isClear){
                    getItemList().clear();
                }
                // This becomes true only for a short page, for example 3 items with pageCount 10.
                isPageIdle=bean.getList().size()<pageCount;
                getItemList().addAll(bean.getList());
                notifyDataAdapter();
            }

        };
        return listener;
    }




    @Override
    public void onItemClick(View view, int posion, MyFocusResponseItem bean) {
        // A tap on a null item does nothing.
        if(bean!=null){
            Intent byId = new Intent(getActivity(),UserPersonalActivity.class);
            byId.putExtra("uId",bean.getUid());
            startActivity(byId);
        }
    }



}
