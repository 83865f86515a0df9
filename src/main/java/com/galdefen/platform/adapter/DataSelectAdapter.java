/*
 * Provides RecyclerView rows for DataSelectItemBean items. getLayoutId names item_data_select,
 * onCreateViewHolder passes that id to the inherited getItemView, and binding writes no item data,
 * so each row shows the layout as inflated.
 */
package com.galdefen.platform.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

import com.galdefen.base.adapter.BaseRecyclerViewAdapter;
import com.galdefen.platform.R;
import com.galdefen.platform.bean.DataSelectItemBean;

import java.util.List;

public class DataSelectAdapter extends BaseRecyclerViewAdapter<DataSelectItemBean, DataSelectAdapter.DataSelectViewHolderViewHolder> {

    public DataSelectAdapter(Context mContext, List<DataSelectItemBean> mList) {
        super(mContext, mList);
    }

    /**
     * Creation goes through this override rather than the literal id, so a subclass that overrides
     * getLayoutId also changes the inflated layout.
     */
    @Override
    public int getLayoutId() {
        return R.layout.item_data_select;
    }

    @Override
    public DataSelectViewHolderViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new DataSelectViewHolderViewHolder(getItemView(getLayoutId(), parent, viewType));
    }

    @Override
    public void onBindViewHolder(DataSelectViewHolderViewHolder holder, int position, DataSelectItemBean bean) {

    }

    class DataSelectViewHolderViewHolder extends RecyclerView.ViewHolder {

        public DataSelectViewHolderViewHolder(View itemView) {
            super(itemView);
        }

    }
}
