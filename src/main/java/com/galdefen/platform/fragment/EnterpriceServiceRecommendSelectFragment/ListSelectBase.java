/*
 * Shared base for the recommend selection lists. initData copies the goods, type, location and
 * recommended-goods identifiers from the fragment arguments into fields that subclasses put into
 * their request maps, and initView turns off swipe refresh on the list.
 */
package com.galdefen.platform.fragment.EnterpriceServiceRecommendSelectFragment;

import android.view.View;

import com.galdefen.platform.fragment.BaseSelectListFragment;

abstract public class ListSelectBase<Item> extends BaseSelectListFragment<Item> {
    protected CharSequence goodsId;
    protected int typeID;
    protected CharSequence locationID;
    protected CharSequence recommendGoodsID;
    /**
     * initData never fills this; ListSelectType sets it from a click and ListSelectDetail reads it
     * back from the arguments.
     */
    protected int recommendTypeID;

    @Override
    protected void initData() {
        super.initData();
        goodsId = getArguments().getString("goodsId");
        typeID = getArguments().getInt("typeID");
        locationID = getArguments().getString("locationID");
        recommendGoodsID = getArguments().getString("recommendGoodsId");
    }

    @Override
    protected void initView(View view) {
        super.initView(view);
        recyclerView.setSwipeRefreshing(false);
    }
}
