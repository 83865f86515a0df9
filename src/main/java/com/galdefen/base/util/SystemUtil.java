/*
 * Reads this package's own versionCode through the PackageManager. Any failure, including a null
 * activity, is logged and reported as 0, so callers cannot tell a failure from a real versionCode
 * of 0.
 */
package com.galdefen.base.util;

import android.app.Activity;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;

/**
 * 系统信息工具
 */
public class SystemUtil {

	/**
	 * 本应用的 versionCode(清单里的 android:versionCode); 取不到时返回 0.
	 */
	public static int getVersionCode(Activity activity) {
		try {
			PackageManager manager = activity.getPackageManager();
			PackageInfo info = manager.getPackageInfo(activity.getPackageName(), 0);
			return info.versionCode;
		} catch (Exception e) {
			Log.e("SystemUtil.getVersionCode", e);
			return 0;
		}
	}
}
