/*
 * Shows bill rows through a single delegate, UserBillListNormAdapter, which is registered in the
 * manager under its layout id. getItemViewType turns the base's default type into that same id, so
 * rows dispatch to the delegate. Only getAdapterDelegateManager assigns the delegate, so it must
 * run before getItemViewType or setSelectedPosition.
 */
package com.galdefen.platform.adapter.list;

import android.content.Context;

import com.galdefen.base.adapter.AdapterDelegateManager;
import com.galdefen.base.adapter.BasePullToRecyclerViewAdapter;
import com.galdefen.platform.bean.UserBillListItemBean;

import java.util.List;

public class UserBillListAdapter extends BasePullToRecyclerViewAdapter<UserBillListItemBean> {

	private UserBillListNormAdapter adapter;

    public UserBillListAdapter(Context mContext, List<UserBillListItemBean> mList) {
        super(mContext, mList);
    }

    @Override
    protected AdapterDelegateManager getAdapterDelegateManager() {
        AdapterDelegateManager manager = super.getAdapterDelegateManager();
        
        // The delegate is built once and reused on later calls. The cast shares the list reference
        // without copying it, so both adapters see the same items.
        adapter = (adapter == null ? new UserBillListNormAdapter(mContext, (List<UserBillListItemBean>) (List) mList) : adapter);
        manager.put(adapter.getLayoutId(), adapter);
        
        return manager;
    }

    @Override
    public int getItemViewType(int position) {
        int id = super.getItemViewType(position);
        // 0 means no special view type, so the normal item layout is used
        if (id == 0) {
            id = adapter.getLayoutId();
        }
        return id;
    }

    @Override
    public void setSelectedPosition(int position) {
        super.setSelectedPosition(position);
        // Mirrors the selection into the delegate so both adapters agree on the selected row.
        adapter.setSelectedPosition(position);
    }
   
}
