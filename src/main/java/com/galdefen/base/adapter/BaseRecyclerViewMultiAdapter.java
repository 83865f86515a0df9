/*
 * Routes each view type to its own IAdapterDelegate. Creation looks up the delegate by the
 * requested viewType, and binding looks it up by the holder's recorded type, so every type a
 * subclass returns must be a key in the manager.
 */
package com.galdefen.base.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.ViewGroup;

import java.util.List;

/**
 * 用于管理多种ViewHolder类型的Adapter
 * 由getAdapterDelegateManager()返回的mManager来管理；
 * 继承该类后，直接重写getAdapterDelegateManager()与getItemViewType(int position)；
 * onCreateViewHolder(ViewGroup parent, int viewType)与onBindViewHolder(ViewHolder holder, int position, T bean)
 * 都是通过调用mManager.get(viewType)与mManager.get(holder.getItemViewType())来实现的；
 *
 * @param <T>
 */
public abstract class BaseRecyclerViewMultiAdapter<T>
        extends BaseRecyclerViewAdapter<T, RecyclerView.ViewHolder> {
    protected AdapterDelegateManager mManager;

    public BaseRecyclerViewMultiAdapter() {
    }

    public BaseRecyclerViewMultiAdapter(Context mContext, List<T> mList) {
        super(mContext, mList);
        // Called inside the constructor, before subclass field initializers run; the no-argument
        // constructor leaves mManager null.
        mManager = getAdapterDelegateManager();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // A viewType with no registered delegate gets null from the manager and fails here with a
        // NullPointerException.
        return ((IAdapterDelegate) mManager.get(viewType)).onCreateViewHolder(parent,viewType);
    }

    /**
     * 这里不能改变bean，因为这儿是根据位置来判断bean的
     *
     * @param holder
     * @param position
     */
    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder holder, int position, T bean) {
        ((IAdapterDelegate) mManager.get(holder.getItemViewType()))
                .onBindViewHolder(holder, position, bean);
    }

    protected abstract AdapterDelegateManager getAdapterDelegateManager();

    @Override
    public abstract int getItemViewType(int position);

}
