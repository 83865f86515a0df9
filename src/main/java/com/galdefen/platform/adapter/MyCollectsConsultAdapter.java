/*
 * Wraps the consult collects list in the pull-to-refresh base adapter and registers one
 * MyCollectsConsultNormAdapter under its layout id. getItemViewType returns that id when the base
 * reports 0, so those rows reach the delegate.
 */
package com.galdefen.platform.adapter;

import android.content.Context;

import com.galdefen.base.adapter.AdapterDelegateManager;
import com.galdefen.base.adapter.BasePullToRecyclerViewAdapter;
import com.galdefen.platform.bean.MyCollectsConsultItemBean;

import java.util.List;

public class MyCollectsConsultAdapter extends BasePullToRecyclerViewAdapter<MyCollectsConsultItemBean> {

    private MyCollectsConsultNormAdapter adapter;

    public MyCollectsConsultAdapter(Context mContext, List<MyCollectsConsultItemBean> mList) {
        super(mContext, mList);
    }

    @Override
    protected AdapterDelegateManager getAdapterDelegateManager() {
        AdapterDelegateManager delegateManager = super.getAdapterDelegateManager();
        // Built once and reused with the same list object. The field stays null until this runs,
        // which getItemViewType and setSelectedPosition rely on.
        if (adapter == null) {
            adapter = new MyCollectsConsultNormAdapter(mContext, mList);
        }
        delegateManager.put(adapter.getLayoutId(),adapter);
        return delegateManager;
    }

    @Override
    public int getItemViewType(int position) {
        int itemViewType=super.getItemViewType(position);
        if(itemViewType==0){
            itemViewType=adapter.getLayoutId();
        }
        return itemViewType;
    }


    @Override
    public void setSelectedPosition(int position) {
        super.setSelectedPosition(position);
        // The delegate compares each bound position with its curposition to mark the selected row.
        adapter.setSelectedPosition(position);
    }
}
