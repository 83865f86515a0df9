/*
 * Lists buyer orders from the "/Entsvc/Order/List/Buyer" request page by page and opens
 * EnterpriseServiceOrderDetailActivity for a tapped order. The listener from initResponseListener
 * parses the raw reply itself, logs it, and appends the parsed items to the list from
 * getItemList(). getAdapter builds OrderServiceListAdapter over that list, with this fragment
 * handling taps.
 */
package com.galdefen.platform.fragment;

import android.content.Intent;
import android.view.View;

import com.galdefen.base.adapter.BaseRecyclerViewAdapter;
import com.galdefen.base.adapter.OnItemClickListener;
import com.galdefen.base.fragment.BaseListFragment;
import com.galdefen.base.net.IResponseListener;
import com.galdefen.base.net.IResponseListenerSimpleImpl;
import com.galdefen.base.net.JsonUtil;
import com.galdefen.base.util.Log;
import com.galdefen.platform.activity.EnterpriseServiceOrderDetailActivity;
import com.galdefen.platform.adapter.OrderServiceListAdapter;
import com.galdefen.platform.bean.EntsvcOrderListBuyerItemBean;
import com.galdefen.platform.bean.EntsvcOrderListBuyerResponse;

import java.util.HashMap;
import java.util.Map;

/**
 * 企业服务订单
 *
 */
public class OrderServiceFragment extends BaseListFragment<EntsvcOrderListBuyerResponse> implements OnItemClickListener<EntsvcOrderListBuyerItemBean>{



    @Override
    protected Map initMap(int pageIndex, int pageCount) {
        Map<String,Object> params = new HashMap<>();
        params.put("path","/Entsvc/Order/List/Buyer");
        params.put("pageIndex",pageIndex);
        params.put("pageCount",pageCount);
        // Only the path and the paging values are sent.
        return params;
    }

    @Override
    protected IResponseListener initResponseListener(final boolean isClear) {
        IResponseListenerSimpleImpl<EntsvcOrderListBuyerResponse> simple = new IListResponseListenerSimple<EntsvcOrderListBuyerResponse>(){


            // Parsing is overridden so that JsonUtil.getListFromJson receives both the response
            // class and the item class EntsvcOrderListBuyerItemBean, rather than only the classes
            // argument.
            @Override
            protected EntsvcOrderListBuyerResponse getBeanFromJson(String response, Class<EntsvcOrderListBuyerResponse> classes) throws Exception {
                return JsonUtil.getListFromJson(response,EntsvcOrderListBuyerResponse.class, EntsvcOrderListBuyerItemBean.class);
            }



            @Override
            public void onResponse(String response) {
                // The raw response is logged after super.onResponse has handled it.
                super.onResponse(response);
                Log.i("TAG", "OrderServiceFragment.onResponse: "+response);
            }


            @Override
            public void onResponseSuccess(EntsvcOrderListBuyerResponse bean) {
                super.onResponseSuccess(bean);
                Log.i("TAG", "ExpertIndexOrderFragment.onResponseSuccess: 返回结果bean="+bean);
                // When isClear is true, the list is emptied first, so a refresh replaces the rows
                // rather than appending to them.
                if (isClear){
                    getItemList().clear();
                }
                // With pageCount 10, a reply of 5 items sets this true and a reply of 10 sets it
                // false.
                isPageIdle=bean.getList().size()<pageCount;
                getItemList().addAll(bean.getList());
                notifyDataAdapter();
            }

        };

        return simple;
    }

    private OrderServiceListAdapter adapter;
    @Override
    public BaseRecyclerViewAdapter getAdapter() {
        if(adapter==null){
            // The adapter is built once, on the first call.
            adapter = new OrderServiceListAdapter(getActivity(),getItemList());
            adapter.setOnItemClickListener(this);
        }
        return adapter;
    }

    @Override
    public void onItemClick(View view, int posion, EntsvcOrderListBuyerItemBean bean) {
        if(bean!=null){
            Intent orderIntent = new Intent(getContext(), EnterpriseServiceOrderDetailActivity.class);
            orderIntent.putExtra("batchOrderID",bean.getBatchOrderID());
            orderIntent.putExtra("orderID",bean.getOrderID());
            // The screen is started through the hosting activity, so the result under request code
            // 403 is delivered to that activity's onActivityResult, not this fragment's.
            getActivity().startActivityForResult(orderIntent,403);
        }

    }
}
