/*
 * Re-declares the onRefresh and onLoadMore callbacks of XRecyclerView's LoadingListener and adds
 * nothing.
 */
package com.galdefen.base.widget;

import com.jcodecraeer.xrecyclerview.XRecyclerView;

public interface ILoadingListener extends XRecyclerView.LoadingListener {
    @Override
    void onRefresh();

    @Override
    void onLoadMore();
}
