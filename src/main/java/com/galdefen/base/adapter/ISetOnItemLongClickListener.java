/*
 * Contract for components that accept an item long-click listener.
 */
package com.galdefen.base.adapter;

public interface ISetOnItemLongClickListener {
	public void setOnItemLongClickListener(OnItemLongClickListener listener);
}
