/*
 * Single-page list of recommendation types for one goods item. initMap sends only the goods and
 * recommended-goods identifiers, and each successful response replaces or extends the item list. A
 * click stores the chosen type id in the arguments under the key ListSelectDetail.initMap reads,
 * then hands the click to the base class.
 */
package com.galdefen.platform.fragment.EnterpriceServiceRecommendSelectFragment;

import android.view.View;

import com.galdefen.base.adapter.BaseRecyclerViewAdapter;
import com.galdefen.base.net.IResponseListener;
import com.galdefen.base.util.Log;
import com.galdefen.platform.adapter.EnterpriseServiceRecommendSelectAdapter;
import com.galdefen.platform.bean.EntsvcGoodsTypeChooseListItemBean;
import com.galdefen.platform.bean.EntsvcGoodsTypeChooseListResponse;

import java.util.HashMap;
import java.util.Map;

public class ListSelectType extends ListSelectBase<EntsvcGoodsTypeChooseListItemBean> {
    @Override
    protected Map initMap(int pageIndex, int pageCount) {
        Map map = new HashMap();
        // pageIndex and pageCount are ignored, so every request asks for the same unpaged list.
        map.put("path", "/Entsvc/Goods/Recommend/Type/Choose/List");
        map.put("goodsID", goodsId);
        map.put("recommendGoodsID", recommendGoodsID);
        return map;
    }

    @Override
    protected IResponseListener initResponseListener(final boolean isClear) {
        IResponseListener responseListener = new IListResponseListenerSimple<EntsvcGoodsTypeChooseListResponse>() {
            @Override
            public void onResponseSuccess(EntsvcGoodsTypeChooseListResponse bean) {
                super.onResponseSuccess(bean);
                Log.i("STEP", "ListSelectLocation.onResponseSuccess: bean=" + bean);
                // Only a non-null response with code 200 changes the list; with isClear the old
                // items are dropped first.
                if (bean != null && bean.getCode() == 200) {
                    if (isClear) {
                        getItemList().clear();
                    }
                    isPageIdle = true;
                    getItemList().addAll(bean.getList());
                    notifyDataAdapter();
                }
            }
        };
        return responseListener;
    }

    @Override
    public void onItemClick(View itemView, int position, EntsvcGoodsTypeChooseListItemBean bean) {
        // The id is saved before super.onItemClick runs, so whatever the base click handling
        // triggers already sees the new value.
        recommendTypeID = bean.getTypeIDNumber();
        getArguments().putInt("recommendTypeId", recommendTypeID);
        super.onItemClick(itemView, position, bean);
    }

    @Override
    public BaseRecyclerViewAdapter getAdapter() {
        if (adapter == null) {
            // Created lazily and kept, so the click listener is attached only once.
            adapter = new EnterpriseServiceRecommendSelectAdapter(getActivity(), getItemList());
            adapter.setOnItemClickListener(this);
        }
        return adapter;
    }

}
