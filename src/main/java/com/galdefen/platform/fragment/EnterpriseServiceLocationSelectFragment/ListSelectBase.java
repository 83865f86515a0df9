/*
 * Shared base for the location selection steps: reads the goods id and type id from the arguments
 * in initData and disables swipe refresh. Subclasses fill the province, city and district fields
 * themselves.
 */
package com.galdefen.platform.fragment.EnterpriseServiceLocationSelectFragment;

import android.view.View;

import com.galdefen.platform.fragment.BaseSelectListFragment;

abstract public class ListSelectBase<T> extends BaseSelectListFragment<T> {
    protected CharSequence goodsId;
    protected int typeID;
    protected int provinceID;
    protected int cityID;
    protected int districtID;

    @Override
    protected void initData() {
        super.initData();
        goodsId = getArguments().getString("goodsId");
        typeID = getArguments().getInt("typeID");
    }

    @Override
    protected void initView(View view) {
        super.initView(view);
        recyclerView.setSwipeRefreshing(false);

    }
}
