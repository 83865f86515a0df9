/*
 * Reads the channel number and version code of the running app from its package information,
 * falling back to fixed values when the lookup fails.
 */
package com.galdefen.platform.util;

import android.app.Activity;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;

import com.galdefen.base.util.Log;

/**
 * 友盟渠道/版本信息: 登录、注册、自动登录时作为 channel / appVersion 提交.
 */
public class UmengUtil {

	/**
	 * 清单 application 下渠道 meta-data 的名字
	 */
	public static final String META_CHANNEL = "UMENG_CHANNEL";

	/**
	 * 没有配置渠道(或渠道不是数字)时使用的渠道号
	 */
	public static final int DEFAULT_CHANNEL = 2;

	/**
	 * 渠道号: 读清单 meta-data UMENG_CHANNEL(数字, 或数字字符串), 没有时为 DEFAULT_CHANNEL.
	 */
	public static int getChannelInt(Activity activity) {
		try {
			// GET_META_DATA is needed, otherwise info.metaData is not filled.
			ApplicationInfo info = activity.getPackageManager().getApplicationInfo(activity.getPackageName(),
					PackageManager.GET_META_DATA);
			Bundle metaData = info.metaData;
			if (metaData != null && metaData.containsKey(META_CHANNEL)) {
				Object value = metaData.get(META_CHANNEL);
				// Manifest meta-data with a numeric value arrives as an Integer; other values are
				// parsed from their text, and a bad number throws and ends in DEFAULT_CHANNEL.
				if (value instanceof Integer) {
					return (Integer) value;
				}
				if (value != null) {
					return Integer.parseInt(value.toString().trim());
				}
			}
		} catch (Exception e) {
			Log.e("UmengUtil.getChannelInt", e);
		}
		return DEFAULT_CHANNEL;
	}

	/**
	 * 本应用的 versionCode; 取不到时返回 0.
	 */
	public static int getVersionCode(Activity activity) {
		try {
			PackageInfo info = activity.getPackageManager().getPackageInfo(activity.getPackageName(), 0);
			return info.versionCode;
		} catch (Exception e) {
			Log.e("UmengUtil.getVersionCode", e);
			return 0;
		}
	}
}
