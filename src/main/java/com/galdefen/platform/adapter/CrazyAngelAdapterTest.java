/*
 * Provides RecyclerView rows for CrazyDataBean items from the item_home_investor layout. The view
 * holder keeps only the row view, and binding writes no item data, so each row shows the layout as
 * inflated.
 */
package com.galdefen.platform.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

import com.galdefen.base.adapter.BaseRecyclerViewAdapter;
import com.galdefen.platform.R;
import com.galdefen.platform.bean.CrazyDataBean;

import java.util.List;

public class CrazyAngelAdapterTest extends BaseRecyclerViewAdapter<CrazyDataBean, CrazyAngelAdapterTest.CrazyAngelViewHolder> {

    public CrazyAngelAdapterTest(Context mContext, List<CrazyDataBean> mList) {
        super(mContext, mList);
    }

    @Override
    public CrazyAngelViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // The row view comes from the inherited getItemViewWithDivider1 helper, which is given the
        // layout, parent and view type.
        return new CrazyAngelViewHolder(getItemViewWithDivider1(R.layout.item_home_investor, parent, viewType));
    }

    @Override
    public void onBindViewHolder(CrazyAngelViewHolder holder, int position, CrazyDataBean bean) {

    }

    class CrazyAngelViewHolder extends RecyclerView.ViewHolder {

        public CrazyAngelViewHolder(View itemView) {
            super(itemView);
        }

    }
}
