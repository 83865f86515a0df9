/*
 * Paged list of service locations for a goods item and type, filtered by the province, city and
 * district that ListSelectLocation stored in the arguments. Each request re-reads those ids, and
 * each successful page is appended to the item list before the adapter is notified.
 */
package com.galdefen.platform.fragment.EnterpriseServiceLocationSelectFragment;

import com.galdefen.base.adapter.BaseRecyclerViewAdapter;
import com.galdefen.base.net.IResponseListener;
import com.galdefen.platform.adapter.EnterpriseServiceLocationSelectAdapter;
import com.galdefen.platform.bean.EnterpriseServiceLocationListResponse;
import com.galdefen.platform.bean.EntsvcGoodsLocationListItemBean;

import java.util.HashMap;
import java.util.Map;

public class ListSelectService extends ListSelectBase<EntsvcGoodsLocationListItemBean> {
    @Override
    protected Map initMap(int pageIndex, int pageCount) {
        // Keys carry the same trailing space ListSelectLocation.onItemClick writes; -1 means that
        // level was not chosen.
        provinceID = getArguments().getInt("provinceID ", -1);
        cityID = getArguments().getInt("cityID ", -1);
        districtID = getArguments().getInt("districtID ", -1);
        Map map = new HashMap();
        map.put("path", "/Entsvc/Goods/Location/List");
        map.put("goodsID", goodsId);
        map.put("typeID", typeID);
        // Nested checks send a narrower level only if its parent was sent. Example: province 3,
        // city -1, district 7 sends only provinceID 3.
        if (provinceID >= 0) {
            map.put("provinceID", provinceID);
            if (cityID >= 0) {
                map.put("cityID", cityID);
                if (districtID >= 0) {
                    map.put("districtID", districtID);
                }
            }
        }
        return map;
    }

    @Override
    protected IResponseListener initResponseListener(final boolean isClear) {
        IResponseListener responseListener = new IListResponseListenerSimple<EnterpriseServiceLocationListResponse>() {
            @Override
            public void onResponseSuccess(EnterpriseServiceLocationListResponse bean) {
                super.onResponseSuccess(bean);
                // Pages are appended in arrival order; isClear drops earlier pages first, and a
                // failed or non-200 response changes nothing.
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
        // Created lazily over the shared item list, with this fragment attached as the click
        // listener.
        if (adapter == null) {
            adapter = new EnterpriseServiceLocationSelectAdapter(getActivity(), getItemList());
            adapter.setOnItemClickListener(this);
        }
        return adapter;
    }
}
