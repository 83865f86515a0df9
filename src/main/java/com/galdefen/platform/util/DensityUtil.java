/*
 * Converts dp to whole pixels for the current screen density.
 */
package com.galdefen.platform.util;

import android.content.Context;

/**
 * dp 与像素换算.
 */
public class DensityUtil {

	/**
	 * dp 转成当前屏幕的像素(四舍五入).
	 */
	public static int dip2px(Context context, int dpValue) {
		float scale = context.getResources().getDisplayMetrics().density;
		// Adding 0.5 before truncating rounds: 3 dp at density 1.5 gives 4.5 + 0.5 = 5 px.
		return (int) (dpValue * scale + 0.5f);
	}
}
