/*
 * Outer adapter for a focus list of MyFocusNiuItemBean rows that hands binding to one cached
 * MyFocusNiuNormAdapter, registered under its layout id. Rows the base reports as 0 take that id.
 * Selection changes are applied to both this adapter and the delegate.
 */
package com.galdefen.platform.adapter;

import android.content.Context;

import com.galdefen.base.adapter.AdapterDelegateManager;
import com.galdefen.base.adapter.BasePullToRecyclerViewAdapter;
import com.galdefen.platform.bean.MyFocusNiuItemBean;

import java.util.List;

public class MyFocusNiuAdapter extends BasePullToRecyclerViewAdapter<MyFocusNiuItemBean> {
    /**
     * Created on the first getAdapterDelegateManager call and reused after that. getItemViewType
     * and setSelectedPosition dereference it, so that method must run before either of them.
     */
    private MyFocusNiuNormAdapter adapter;

    public MyFocusNiuAdapter(Context mContext, List<MyFocusNiuItemBean> mList) {
        super(mContext, mList);
    }

    @Override
    protected AdapterDelegateManager getAdapterDelegateManager() {
        AdapterDelegateManager adapterDelegateManager = super.getAdapterDelegateManager();
        adapter = adapter == null ? new MyFocusNiuNormAdapter(mContext, (List<MyFocusNiuItemBean>) mList) : adapter;
        adapterDelegateManager.put(adapter.getLayoutId(), adapter);
        return adapterDelegateManager;
    }


    @Override
    public int getItemViewType(int position) {
        int layoutId = super.getItemViewType(position);
        // A zero from the base is replaced with the delegate's layout id, the key it was
        // registered under.
        if (layoutId == 0) {
            layoutId = adapter.getLayoutId();
        }
        return layoutId;
    }

    @Override
    public void setSelectedPosition(int position) {
        super.setSelectedPosition(position);
        // Forwarded to the delegate, whose bind marks a row selected by comparing its position
        // with curposition.
        adapter.setSelectedPosition(position);
    }
}
