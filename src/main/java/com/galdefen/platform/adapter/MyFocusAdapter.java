package com.galdefen.platform.adapter;

import android.content.Context;

import com.galdefen.base.adapter.AdapterDelegateManager;
import com.galdefen.base.adapter.BasePullToRecyclerViewAdapter;
import com.galdefen.platform.bean.MyFocusResponseItem;

import java.util.List;

/**
 * Outer adapter for the focus list that hands row binding to one MyFocusNormAdapter, created once
 * and registered under its layout id. Rows the base reports as 0 take that id as their type.
 * Selection changes go to both this adapter and the delegate.
 */
public class MyFocusAdapter extends BasePullToRecyclerViewAdapter<MyFocusResponseItem> {
    /**
     * Created on the first getAdapterDelegateManager call and reused after that. getItemViewType
     * and setSelectedPosition dereference it, so that method must run before either of them.
     */
    private MyFocusNormAdapter adapter;

    public MyFocusAdapter(Context mContext, List<MyFocusResponseItem> mList) {
        super(mContext, mList);
    }

    @Override
    protected AdapterDelegateManager getAdapterDelegateManager() {
        AdapterDelegateManager adapterDelegateManager = super.getAdapterDelegateManager();
        adapter = adapter == null ? new MyFocusNormAdapter(mContext, (List<MyFocusResponseItem>) mList) : adapter;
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
        // Forwarded so the delegate receives the same position as this adapter.
        adapter.setSelectedPosition(position);
    }
}
