/*
 * Contract for creating a view holder and for binding one item of type T into it.
 */
package com.galdefen.base.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.ViewGroup;

public interface IAdapterDelegate<T,VH extends RecyclerView.ViewHolder>{
	public VH onCreateViewHolder(ViewGroup parent,int viewType);
	public void onBindViewHolder(VH holder, int position,T mItem);
}
