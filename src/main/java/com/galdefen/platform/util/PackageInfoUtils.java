/*
 * Looks up the app's own version name through the package manager, with a readable fallback text
 * when the lookup fails.
 */
package com.galdefen.platform.util;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;

/**
 * 类描述：获取当前版本名称
 */
public class PackageInfoUtils {
    /**
     * 获取当前版本名称
     */
    public static String getPackageVersion(Context context) {
        PackageManager manager = context.getPackageManager();
        String name = "";
        try {
            PackageInfo packinfo = manager.getPackageInfo(context.getPackageName(), 0);
            name = packinfo.versionName;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
            // If the package lookup fails, this fixed message is returned in place of a version
            // name.
            name = "解析版本号失败";
        }
        return name;
    }
}
