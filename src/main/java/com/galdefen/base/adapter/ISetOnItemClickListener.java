/*
 * Contract for components that accept an item click listener.
 */
package com.galdefen.base.adapter;

public interface ISetOnItemClickListener {
	public void setOnItemClickListener(OnItemClickListener listener);
}
