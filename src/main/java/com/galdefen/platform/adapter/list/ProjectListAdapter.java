/*
 * Shows ProjectListItemBean rows through one ProjectListNormalAdapter delegate, registered with
 * the delegate manager under its layout id.
 */
package com.galdefen.platform.adapter.list;

import android.content.Context;

import com.galdefen.base.adapter.AdapterDelegateManager;
import com.galdefen.base.adapter.BasePullToRecyclerViewAdapter;
import com.galdefen.platform.bean.ProjectListItemBean;

import java.util.List;

/**
 * description：项目列表适配器
 *
 */
public class ProjectListAdapter extends BasePullToRecyclerViewAdapter<ProjectListItemBean> {

    private ProjectListNormalAdapter adapter;

    public ProjectListAdapter(Context mContext, List<ProjectListItemBean> mList) {
        super(mContext, mList);
    }

    @Override
    protected AdapterDelegateManager getAdapterDelegateManager() {
        AdapterDelegateManager manager = super.getAdapterDelegateManager();
        // Created once and reused on later calls. getItemViewType reads it, so this method has to
        // run first.
        adapter = adapter == null ? new ProjectListNormalAdapter(mContext, mList) : adapter;
        manager.put(adapter.getLayoutId(), adapter);
        return manager;
    }

    @Override
    public int getItemViewType(int position) {
        int id = super.getItemViewType(position);
        // Type 0 from the base class is replaced by the delegate's layout id.
        if (id == 0) {
            id = adapter.getLayoutId();
        }

        return id;
    }
}
