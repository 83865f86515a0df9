/*
 * Turns a file or content Uri into a file path, returning null for any other scheme or when the
 * lookup fails.
 */
package com.galdefen.platform.util;

import android.app.Activity;
import android.content.ContentResolver;
import android.database.Cursor;
import android.net.Uri;
import android.provider.MediaStore;

/**
 * Uri 转文件路径
 */
public class UriUtil {

	/**
	 * file:// 给出其路径; content:// 查询媒体库的 DATA 列. 查不到时为 null.
	 */
	public static String getPath(Activity activity, Uri uri) {
		if (uri == null) return null;
		// A Uri with no scheme is treated as a plain path.
		if (ContentResolver.SCHEME_FILE.equals(uri.getScheme()) || uri.getScheme() == null) {
			return uri.getPath();
		}
		if (ContentResolver.SCHEME_CONTENT.equals(uri.getScheme())) {
			Cursor cursor = null;
			try {
				cursor = activity.getContentResolver().query(uri, new String[]{MediaStore.MediaColumns.DATA}, null, null, null);
				if (cursor != null && cursor.moveToFirst()) {
					// getColumnIndexOrThrow throws if the DATA column is missing; that is caught,
					// and the finally block still closes the cursor.
					return cursor.getString(cursor.getColumnIndexOrThrow(MediaStore.MediaColumns.DATA));
				}
			} catch (Exception e) {
				e.printStackTrace();
			} finally {
				if (cursor != null) cursor.close();
			}
		}
		return null;
	}
}
