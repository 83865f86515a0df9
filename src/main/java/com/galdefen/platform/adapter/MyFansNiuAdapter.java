/*
 * Outer adapter for a list of MyFansNiuItemBean rows that hands binding to one cached
 * MyFansNiuNormAdapter, registered under that delegate's layout id. Rows the base reports as 0
 * take that id as their type. Selection changes are applied to both this adapter and the delegate.
 */
package com.galdefen.platform.adapter;

import android.content.Context;

import com.galdefen.base.adapter.AdapterDelegateManager;
import com.galdefen.base.adapter.BasePullToRecyclerViewAdapter;
import com.galdefen.platform.bean.MyFansNiuItemBean;

import java.util.List;

public class MyFansNiuAdapter extends BasePullToRecyclerViewAdapter<MyFansNiuItemBean> {
    /**
     * Created on the first getAdapterDelegateManager call and reused after that. getItemViewType
     * and setSelectedPosition dereference it, so that method must run before either of them.
     */
    private MyFansNiuNormAdapter adapter;

    public MyFansNiuAdapter(Context mContext, List<MyFansNiuItemBean> mList) {
        super(mContext, mList);
    }

    @Override
    protected AdapterDelegateManager getAdapterDelegateManager() {
        AdapterDelegateManager adapterDelegateManager = super.getAdapterDelegateManager();
        adapter = adapter == null ? new MyFansNiuNormAdapter(mContext, (List<MyFansNiuItemBean>) mList) : adapter;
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
        adapter.setSelectedPosition(position);
    }
}
