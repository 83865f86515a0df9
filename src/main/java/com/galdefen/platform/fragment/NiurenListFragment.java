/*
 * Loads the Niuren list page by page from the "/Niuren/List" request, opens a detail screen for a
 * tapped row, and reloads the list after a return under request code 220. initMap builds each
 * page's parameters, and the listener writes replies into the list from getItemList(). getAdapter
 * builds NiurenListAdapter over that list, with this fragment handling taps.
 */
package com.galdefen.platform.fragment;

import android.content.Intent;
import android.view.View;

import com.galdefen.base.adapter.BaseRecyclerViewAdapter;
import com.galdefen.base.adapter.OnItemClickListener;
import com.galdefen.base.fragment.BaseListFragment;
import com.galdefen.base.net.IResponseListener;
import com.galdefen.base.util.Log;
import com.galdefen.platform.activity.detail.BaseDetailActivity;
import com.galdefen.platform.activity.detail.NiurenDetailActivity;
import com.galdefen.platform.adapter.list.NiurenListAdapter;
import com.galdefen.platform.bean.NiurenListItemBean;
import com.galdefen.platform.bean.NiurenListResponse;

import java.util.HashMap;
import java.util.Map;

/**
 * 牛人列表
 */
public class NiurenListFragment extends BaseListFragment<NiurenListItemBean> implements OnItemClickListener<NiurenListItemBean>{
    @Override
    protected Map initMap(int pageIndex, int pageCount) {
        Map<String,Object> map = new HashMap<>();
        map.put("path","/Niuren/List");
        map.put("pageIndex",pageIndex);
        map.put("pageCount",pageCount);
        // The inherited tab value is sent under the key "tab".
        map.put("tab",tab);
        return map;
    }

    @Override
    protected IResponseListener initResponseListener(final boolean isClear) {
        IListResponseListenerSimple listener = new IListResponseListenerSimple<NiurenListResponse>(){
            @Override
            public void onResponseSuccess(final NiurenListResponse bean) {
                super.onResponseSuccess(bean);
                // Null or non-200 replies are ignored, which keeps the current rows.
                if(bean==null||bean.getCode() != 200){
                    return;
                }
                if (isClear){
                    getItemList().clear();
                }
                // This is true when fewer than pageCount items come back, for example 6 items with
                // pageCount 10.
                isPageIdle=bean.getList().size()<pageCount;
                getItemList().addAll(bean.getList());
                notifyDataAdapter();
            }

        };
        return listener;
    }


    private NiurenListAdapter adapter;

    @Override
    public BaseRecyclerViewAdapter getAdapter() {
        if(adapter==null){
            adapter = new NiurenListAdapter(getActivity(),getItemList());
            adapter.setOnItemClickListener(this);
        }
        return adapter;
    }

    @Override
    public void onItemClick(View view, int posion, NiurenListItemBean bean) {
        if(bean!=null){
            // The row's detail link and uid are handed to BaseDetailActivity.startDetailActivity
            // together with the detail class.
            BaseDetailActivity.startDetailActivity(getActivity(),NiurenDetailActivity.class,bean.getDetailLink(),bean.getUid());
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only request code 220 triggers a reload.
        if(requestCode == 220){
            Log.i("TAG", "ProjectListFragment.onActivityResult: 从详情界面返回");
            // initRequest runs only when getUserVisibleHint() is true, so a fragment not currently
            // shown to the user skips the reload.
            if(getUserVisibleHint()){
                Log.i("TAG", "ProjectListFragment.onActivityResult: 当前界面可见");
                initRequest();
            }
        }
    }
}
