/*
 * Paged list of recommended locations for one goods item. initMap builds each request from the
 * identifiers loaded by the base class plus the page position. The listener appends each
 * successful page to the item list and redraws the adapter.
 */
package com.galdefen.platform.fragment.EnterpriceServiceRecommendSelectFragment;

import com.galdefen.base.adapter.BaseRecyclerViewAdapter;
import com.galdefen.base.net.IResponseListener;
import com.galdefen.platform.adapter.EnterpriseServiceRecommendDetailSelectAdapter;
import com.galdefen.platform.bean.EntsvcGoodsRecommendLocationListItemBean;
import com.galdefen.platform.bean.EntsvcGoodsRecommendLocationListResponse;

import java.util.HashMap;
import java.util.Map;

public class ListSelectDetail extends ListSelectBase<EntsvcGoodsRecommendLocationListItemBean> {
    @Override
    protected Map initMap(int pageIndex, int pageCount) {
        Map map = new HashMap();
        map.put("path", "/Entsvc/Goods/Recommend/Location/List");
        map.put("goodsID", goodsId);
        map.put("typeID", typeID);
        map.put("locationID", locationID);
        map.put("recommendGoodsID", recommendGoodsID);
        map.put("pageIndex", pageIndex);
        map.put("pageCount", pageCount);
        // Re-read on every request so a type chosen in ListSelectType is picked up; the -1 default
        // means nothing was chosen and the field is left out of the request.
        recommendTypeID = getArguments().getInt("recommendTypeId", -1);
        if (recommendTypeID != -1) {
            map.put("recommendTypeID", recommendTypeID);
        }
        return map;
    }

    @Override
    protected IResponseListener initResponseListener(final boolean isClear) {
        IResponseListener responseListener = new IListResponseListenerSimple<EntsvcGoodsRecommendLocationListResponse>() {
            @Override
            public void onResponseSuccess(EntsvcGoodsRecommendLocationListResponse bean) {
                super.onResponseSuccess(bean);
                // Responses that are null or whose code is not 200 leave the list and isPageIdle
                // untouched; isClear (a refresh) empties the list before the new page is appended.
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
    public BaseRecyclerViewAdapter getAdapter() {
        // Built once, lazily, over the same list object the listener fills, so notifyDataAdapter
        // shows new items without recreating the adapter.
        if (adapter == null) {
            adapter = new EnterpriseServiceRecommendDetailSelectAdapter(getActivity(), getItemList());
            adapter.setOnItemClickListener(this);
        }
        return adapter;
    }
}
