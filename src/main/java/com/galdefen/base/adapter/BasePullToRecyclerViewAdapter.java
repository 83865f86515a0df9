/*
 * A multi-type list adapter that can add one footer row after the data rows. The footer is drawn
 * by a BasePullToRecyclerViewLastAdapter, registered in the delegate manager under its layout id.
 * setLastViewShow turns the extra row on or off, and setLastViewText replaces the footer's single
 * line of text.
 */
package com.galdefen.base.adapter;

import android.content.Context;

import java.util.ArrayList;
import java.util.List;

public abstract class BasePullToRecyclerViewAdapter<T>
        extends BaseRecyclerViewMultiAdapter {
    protected BasePullToRecyclerViewLastAdapter lastAdapter;
    protected List<String> strings;
    protected boolean hasLastView;

    public BasePullToRecyclerViewAdapter() {

    }

    public BasePullToRecyclerViewAdapter(Context mContext, List mList) {
        super(mContext, mList);
    }

    @Override
    protected AdapterDelegateManager getAdapterDelegateManager() {
        AdapterDelegateManager manager = new AdapterDelegateManager();
        strings = new ArrayList<>();
        // This runs from the superclass constructor while hasLastView is still false, so
        // getItemCount() here counts only the data rows.
        lastAdapter = new BasePullToRecyclerViewLastAdapter(mContext, strings,getItemCount());
        lastAdapter.setOnItemClickListener(null);
        lastAdapter.setOnItemLongClickListener(null);
        manager.put(lastAdapter.getLayoutId(), lastAdapter);
        return manager;
    }

    //-----------------------------------------------

    public void setLastViewText(String text) {
        strings.clear();
        strings.add(text);
        lastAdapter.notifyDataSetChanged();
    }

    @Override
    public int getItemViewType(int position) {
        // With 5 data rows and the footer on, the count is 6 and only position 5 meets position +
        // 1 == 6. Every other row, and every row while the footer is off, gets type 0.
        return position + 1 == getItemCount() && hasLastView ?
                lastAdapter.getLayoutId() : 0;
    }

    @Override
    public int getItemCount() {
        int itemCount = super.getItemCount();
        return itemCount+(hasLastView?1:0);
    }

    public void setLastViewShow(boolean isShow) {
        hasLastView = isShow;
        notifyDataSetChanged();//显示问题
    }
}
