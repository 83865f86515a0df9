/*
 * Callback for a click on a list item, given its view, position and item.
 */
package com.galdefen.base.adapter;

import android.view.View;

public interface OnItemClickListener<T>{
	void onItemClick(View view , int postion,T t);
}
