package com.galdefen.base.widget;

import android.content.Context;
import android.util.AttributeSet;

import com.jcodecraeer.xrecyclerview.XRecyclerView;

/**
 * 项目的列表控件: 带下拉刷新和上拉加载(XRecyclerView), 布局里写这个类名.
 * BaseListActivity 通过 ILoadingListener 接收 onRefresh/onLoadMore, 请求结束后调用 refreshComplete/loadMoreComplete.
 */
public class RecyclerView extends XRecyclerView {

    public RecyclerView(Context context) {
        super(context);
    }

    public RecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
