/*
 * Shows ExpertSubjectListMyItemBean rows through one MsgListServeNormAdapter delegate, which is
 * registered with the base class's delegate manager under its layout id. Positions that the base
 * class types as 0 go to that delegate. Selection changes are copied to the delegate for
 * highlighting.
 */
package com.galdefen.platform.adapter.list;

import android.content.Context;

import com.galdefen.base.adapter.AdapterDelegateManager;
import com.galdefen.base.adapter.BasePullToRecyclerViewAdapter;
import com.galdefen.platform.bean.ExpertSubjectListMyItemBean;

import java.util.List;

/**
 * description：服务列表适配器
 */
public class MsgListServeAdapter extends BasePullToRecyclerViewAdapter<ExpertSubjectListMyItemBean> {

    private MsgListServeNormAdapter adapter;


    public MsgListServeAdapter(Context mContext, List mList) {
        super(mContext, mList);
    }

    @Override
    protected AdapterDelegateManager getAdapterDelegateManager() {
        AdapterDelegateManager manager = super.getAdapterDelegateManager();
        // Built once and reused. getItemViewType and setSelectedPosition both read this field, so
        // this method must run before them.
        adapter = adapter == null ? new MsgListServeNormAdapter(mContext, (List<ExpertSubjectListMyItemBean>) mList) : adapter;
        manager.put(adapter.getLayoutId(), adapter);
        return manager;
    }

    @Override
    public int getItemViewType(int position) {
        int id = super.getItemViewType(position);
        if (id == 0) {
            // Falls back to the layout id so the type matches the key registered with the manager.
            id = adapter.getLayoutId();
        }

        return id;
    }

    @Override
    public void setSelectedPosition(int position) {
        super.setSelectedPosition(position);
        adapter.setSelectedPosition(position);
    }
}
