/*
 * Writes debug and info messages to Android's log under one fixed tag.
 */
package com.galdefen.platform.util;

/**
 * 简单日志: 以固定 tag 输出到 android.util.Log.
 */
public class LogUtils {

	private static final String TAG = "LogUtils";

	public static void d(String msg) {
		// String.valueOf turns a null message into the text "null".
		android.util.Log.d(TAG, String.valueOf(msg));
	}

	public static void i(String msg) {
		android.util.Log.i(TAG, String.valueOf(msg));
	}
}
