/*
 * Wraps the collects list in the pull-to-refresh base adapter and hands normal rows to one
 * MyCollectsNormAdapter, keyed by that delegate's layout id. getItemViewType returns the same id
 * when the base reports type 0.
 */
package com.galdefen.platform.adapter;

import android.content.Context;

import com.galdefen.base.adapter.AdapterDelegateManager;
import com.galdefen.base.adapter.BasePullToRecyclerViewAdapter;
import com.galdefen.platform.bean.MyCollectsItemBean;

import java.util.List;

public class MyCollectsAdapter extends BasePullToRecyclerViewAdapter<MyCollectsItemBean> {

    private MyCollectsNormAdapter adapter;

    public MyCollectsAdapter(Context mContext, List<MyCollectsItemBean> mList) {
        super(mContext, mList);
    }


    @Override
    protected AdapterDelegateManager getAdapterDelegateManager() {
        AdapterDelegateManager delegateManager = super.getAdapterDelegateManager();
        // The delegate is created once and kept. It stays null until this method runs, so this
        // must run before setSelectedPosition, or before getItemViewType maps type 0.
        if (adapter == null) {
            adapter = new MyCollectsNormAdapter(mContext, (List<MyCollectsItemBean>) (List) mList);
        }
        delegateManager.put(adapter.getLayoutId(),adapter);
        return delegateManager;
    }

    @Override
    public int getItemViewType(int position) {
        int itemViewType = super.getItemViewType(position);
        if(itemViewType==0){
            itemViewType=adapter.getLayoutId();
        }
        return itemViewType;
    }


    @Override
    public void setSelectedPosition(int position) {
        super.setSelectedPosition(position);
        // Forwards the selection so the delegate's rows highlight the same position.
        adapter.setSelectedPosition(position);
    }
}
