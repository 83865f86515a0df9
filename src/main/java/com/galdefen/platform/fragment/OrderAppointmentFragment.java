/*
 * Lists the buyer's appointment orders from the "/Subject/Order/List/Buyer" request a page at a
 * time and opens SubjectOrderActivity for a tapped order. initMap sends the path and the paging
 * values. The listener logs each reply and appends its items to the list from getItemList().
 * getAdapter builds OrderSubjectListAdapter over that list, with this fragment handling taps.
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
import com.galdefen.base.util.Log;
import com.galdefen.platform.activity.subject_order.SubjectOrderActivity;
import com.galdefen.platform.adapter.OrderSubjectListAdapter;
import com.galdefen.platform.bean.ExpertSubjectOrderListBuyerItemBean;
import com.galdefen.platform.bean.ExpertSubjectOrderListBuyerResponse;

import java.util.HashMap;
import java.util.Map;

/**
 * 买家的预约订单列表
 *
 */
public class OrderAppointmentFragment extends BaseListFragment<ExpertSubjectOrderListBuyerResponse> implements OnItemClickListener<ExpertSubjectOrderListBuyerItemBean>{



    @Override
    protected Map initMap(int pageIndex, int pageCount) {
        Map<String,Object> params = new HashMap<>();
        params.put("path","/Subject/Order/List/Buyer");
        params.put("pageIndex",pageIndex);
        params.put("pageCount",pageCount);
        // No tab value is sent here; the map holds only the path and the paging values.
        return params;
    }

    @Override
    protected IResponseListener initResponseListener(final boolean isClear) {
        IResponseListenerSimpleImpl<ExpertSubjectOrderListBuyerResponse> simple = new IListResponseListenerSimple<ExpertSubjectOrderListBuyerResponse>(){

            @Override
            public void onResponseSuccess(ExpertSubjectOrderListBuyerResponse bean) {
                super.onResponseSuccess(bean);
                Log.i("TAG", "ExpertIndexOrderFragment.onResponseSuccess: 返回结果bean="+bean);
                // When isClear is true, the list is emptied before the new page is added, so a
                // refresh replaces the rows.
                if (isClear){
                    getItemList().clear();
                }
                // Short pages set this true: 8 items with pageCount 10 gives true, while a full 10
                // gives false.
                isPageIdle=bean.getList().size()<pageCount;
                getItemList().addAll(bean.getList());
                notifyDataAdapter();
            }

        };

        return simple;
    }
    private OrderSubjectListAdapter adapter;
    @Override
    public BaseRecyclerViewAdapter getAdapter() {
        if(adapter==null){
            // The adapter is created on the first call and reused afterwards.
            adapter = new OrderSubjectListAdapter(getActivity(),getItemList());
            adapter.setOnItemClickListener(this);
        }
        return adapter;
    }

    @Override
    public void onItemClick(View view, int posion, ExpertSubjectOrderListBuyerItemBean bean) {
        if(bean!=null){
            Bundle bundle =  new Bundle();
            bundle.putString("orderId",bean .getOrderId());
            // isSeller is always false here, and step carries the item's status number.
            bundle.putBoolean("isSeller",false);
            bundle.putInt("step",bean.getStatusNumber());
            Intent intent = new Intent(getActivity(),SubjectOrderActivity.class);
            intent.putExtras(bundle);
            // The result comes back to this fragment's onActivityResult under request code 1026.
            startActivityForResult(intent, 1026);
        }

    }
}
