/*
 * Fits the expert apply list into the pull-to-refresh base adapter by registering one row
 * delegate, ExpertIndexApplyNormAdapter, under the apply item's layout id. Rows for which the base
 * reports view type 0 are remapped to that id, so the delegate manager routes them to the
 * delegate.
 */
package com.galdefen.platform.adapter;

import android.content.Context;

import com.galdefen.base.adapter.AdapterDelegateManager;
import com.galdefen.base.adapter.BasePullToRecyclerViewAdapter;
import com.galdefen.platform.R;
import com.galdefen.platform.bean.ExpertSubjectOrderListSellerItemBean;

import java.util.List;

public class ExpertIndexApplyAdapter extends BasePullToRecyclerViewAdapter<ExpertSubjectOrderListSellerItemBean> {

    private final int layoutId;
    private ExpertIndexApplyNormAdapter adapter;

    public ExpertIndexApplyAdapter(Context mContext, List mList) {
        super(mContext, mList);
        layoutId= R.layout.item_recycler_view_activity_expert_index_apply;
    }

    @Override
    protected AdapterDelegateManager getAdapterDelegateManager() {
        AdapterDelegateManager delegateManager=super.getAdapterDelegateManager();
        // The delegate is created on the first call and reused afterwards. It shares mList through
        // an unchecked cast of the raw list.
        adapter=adapter==null?  new ExpertIndexApplyNormAdapter(mContext, (List<ExpertSubjectOrderListSellerItemBean>) (List) mList,R.layout.item_recycler_view_activity_expert_index_apply):adapter;
        delegateManager.put(R.layout.item_recycler_view_activity_expert_index_apply,adapter);
        return delegateManager;
    }

    @Override
    public int getItemViewType(int position) {
        int viewType=super.getItemViewType(position);
        // Non-zero view types from the base pass through unchanged.
        if (viewType==0){
            viewType=R.layout.item_recycler_view_activity_expert_index_apply;
        }
        return viewType;
    }

}
