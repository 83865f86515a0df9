/*
 * Adds single selection to a list fragment: a tap marks the row on the adapter, remembers its bean
 * and reports it to an optional OnItemSelectListener, and the bottom button is hidden.
 */
package com.galdefen.platform.fragment;

import android.view.View;

import com.galdefen.base.adapter.OnItemClickListener;
import com.galdefen.base.fragment.BaseListFragment;
import com.galdefen.base.util.Log;

public abstract class BaseSelectListFragment<Item> extends BaseListFragment<Item> implements OnItemClickListener<Item> {
    private Item selectedBean;

    public interface OnItemSelectListener<T> {
        void selectItem(View itemView, int postion, T bean);
    }


    private OnItemSelectListener<Item> itemSelectListener;

    /**
     * The bean is stored before the listener runs, so getSelectedBean() already returns the tapped
     * bean inside selectItem.
     */
    @Override
    public void onItemClick(View itemView, int position, Item bean) {
        Log.i("TAG", "MsgListBaseFragment.onItemClick: position=" + position + ", bean=" + bean);
        getAdapter().setSelectedPosition(position);
        selectedBean = bean;
        if (itemSelectListener != null) {
            itemSelectListener.selectItem(itemView, position, selectedBean);
        }
    }

    @Override
    protected void initView(View view) {
        super.initView(view);
        bottomButton.setVisibility(View.GONE);
    }

    public Item getSelectedBean() {
        return selectedBean;
    }

    /**
     * Only the adapter's highlighted row changes; selectedBean keeps the last tapped bean until
     * the next tap.
     */
    public void setSelectPosition(int position) {
        getAdapter().setSelectedPosition(position);
    }

    public void setOnItemSelectListener(OnItemSelectListener<Item> itemSelectListener) {
        this.itemSelectListener = itemSelectListener;
    }


}
