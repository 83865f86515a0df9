package com.galdefen.platform.adapter;

import android.content.Context;

import com.galdefen.base.adapter.AdapterDelegateManager;
import com.galdefen.base.adapter.BasePullToRecyclerViewAdapter;
import com.galdefen.platform.R;
import com.galdefen.platform.bean.ProjectGetResponse;

import java.util.List;

/**
 *项目详情成员adapter
 */

public class CoreMemberAdapter extends BasePullToRecyclerViewAdapter<ProjectGetResponse.ProjectMembersBean> {

    /**
     * Created once and reused, so repeated calls do not register a new delegate.
     */
    private   CoreMemberNormAdapter adapter;
    private final int layoutId;

    public CoreMemberAdapter(Context mContext, List mList) {
        super(mContext, mList);
        layoutId = R.layout.item_recycler_coremember;
    }
    /**
     * Registers the member delegate under its layout id, which getItemViewType returns for rows.
     * This runs from the super constructor, before layoutId is assigned, so the constant is used.
     */
    @Override
    protected AdapterDelegateManager getAdapterDelegateManager() {
        AdapterDelegateManager manager = super.getAdapterDelegateManager();
        // The raw list is cast, not copied, so the delegate sees the same items. They must all be
        // ProjectMembersBean or binding throws.
        adapter = adapter == null ? new CoreMemberNormAdapter(mContext, (List<ProjectGetResponse.ProjectMembersBean>) (List) mList, R.layout.item_recycler_coremember) : adapter;
        manager.put(R.layout.item_recycler_coremember, adapter);
        return manager;

    }

    /**
     * Base type 0 becomes layoutId so ordinary rows reach the delegate registered under that key.
     * Other types pass through unchanged.
     */
    @Override
    public int getItemViewType(int position) {
        int type = super.getItemViewType(position);
        if (type == 0) {
            type = layoutId;
        }
        return type;
    }

}
