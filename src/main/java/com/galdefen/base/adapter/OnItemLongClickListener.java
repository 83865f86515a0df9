/*
 * Callback for a long click on an item, given its view, position and item.
 */
package com.galdefen.base.adapter;

import android.view.View;

public interface OnItemLongClickListener<T>{
	void onItemLongClick(View view , int postion,T t);
}
