/*
 * Callbacks for a tap or long press on a view at a position.
 */
package com.galdefen.platform.util;

import android.view.View;

public interface MyClick {
	void myclick(View v, int pisition);

	void myLongClick(View v, int pisition);
}
