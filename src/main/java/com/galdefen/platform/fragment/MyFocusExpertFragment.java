/*
 * Loads the followed-user list page by page from the "/User/Focus/List" request and opens a user's
 * personal page when a row is tapped. initMap builds each page's parameters. The listener from
 * initResponseListener writes replies into the list from getItemList(). getAdapter builds the
 * adapter over that list, with this fragment as the click listener.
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
import com.galdefen.platform.util.LogUtils;

import java.util.HashMap;
import java.util.Map;

public class MyFocusExpertFragment extends BaseListFragment<MyFocusResponse> implements OnItemClickListener<MyFocusResponseItem>{
    @Override
    public BaseRecyclerViewAdapter getAdapter() {
        // The adapter is created on the first call and reused after that, so the click listener is
        // set only once.
        if(adapter==null){
            adapter = new MyFocusAdapter(getActivity(),getItemList());
            adapter.setOnItemClickListener(this);
        }
        return adapter;
    }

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
        // The inherited tab value is sent under the key "role".
        map.put("role",tab);
        LogUtils.d("initMap: pageIndex="+pageIndex+"; pageCount="+pageCount+"; tab="+tab);
        return map;
    }

    @Override
    protected IResponseListener initResponseListener(final boolean isClear) {
        IResponseListenerSimpleImpl listener = new IListResponseListenerSimple<MyFocusResponse>(){
            @Override
            public void onResponseSuccess(final MyFocusResponse bean) {
                super.onResponseSuccess(bean);
                // A null reply, or a code other than 200, returns early and leaves the list
                // untouched.
                if(bean==null||bean.getCode() != 200){
                    return;
                }
                if (isClear){
                    getItemList().clear();
                }
                // This is set true when the page comes back short: with pageCount 10, a reply of 7
                // items gives true and a reply of 10 gives false.
                isPageIdle=bean.getList().size()<pageCount;
                getItemList().addAll(bean.getList());
                notifyDataAdapter();
            }

        };
        return listener;
    }




    @Override
    public void onItemClick(View view, int posion, MyFocusResponseItem bean) {
        // A null item is ignored; otherwise the item's uid is passed under the extra key "uId".
        if(bean!=null){
            Intent byId = new Intent(getActivity(),UserPersonalActivity.class);
            byId.putExtra("uId",bean.getUid());
            startActivity(byId);
        }
    }



}
