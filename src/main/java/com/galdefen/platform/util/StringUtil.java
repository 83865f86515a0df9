/*
 * Adds platform string helpers to the base StringUtil; isEmail and isPhoneNumber build on isEmpty,
 * which counts whitespace-only text as empty, and they trim input before matching.
 */
package com.galdefen.platform.util;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

import java.util.regex.Pattern;

/**
 * 平台字符串工具; 通用方法(getFileExtWithPath 等)继承自 com.galdefen.base.util.StringUtil.
 */
public class StringUtil extends com.galdefen.base.util.StringUtil {

	private static final Pattern EMAIL = Pattern
			.compile("^[A-Za-z0-9._%+-]+@[A-Za-z0-9-]+(\\.[A-Za-z0-9-]+)*\\.[A-Za-z]{2,}$");

	/**
	 * 中国大陆手机号: 1 开头共 11 位数字
	 */
	private static final Pattern PHONE = Pattern.compile("^1\\d{10}$");

	/**
	 * null、空串或只有空白时为 true.
	 */
	public static boolean isEmpty(CharSequence str) {
		return str == null || str.toString().trim().length() == 0;
	}

	/**
	 * 是否邮箱格式(前后空白忽略).
	 */
	public static boolean isEmail(CharSequence str) {
		return !isEmpty(str) && EMAIL.matcher(str.toString().trim()).matches();
	}

	/**
	 * 是否手机号(前后空白忽略).
	 */
	public static boolean isPhoneNumber(CharSequence str) {
		return !isEmpty(str) && PHONE.matcher(str.toString().trim()).matches();
	}

	/**
	 * 路径/地址最后一个 '/' 之后的文件名, 如 "/sdcard/a/b.png" 得 "b.png"; null 返回 null.
	 */
	public static String getFileNameWithPath(String path) {
		if (path == null) {
			return null;
		}
		int slash = path.lastIndexOf('/');
		// With no slash the whole input comes back, e.g. "b.png" stays "b.png".
		return slash >= 0 ? path.substring(slash + 1) : path;
	}

	/**
	 * 用 point 连接各段, 空段跳过, 如 ("·", "北京", null, "A轮") 得 "北京·A轮"; 没有非空段时返回 "".
	 */
	public static String getStrPointSplit(String point, String... strs) {
		StringBuilder sb = new StringBuilder();
		if (strs != null) {
			for (String str : strs) {
				if (isEmpty(str)) {
					continue;
				}
				// The separator goes only between kept parts, so skipped blanks never leave a
				// doubled or leading separator; a null point simply concatenates.
				if (sb.length() > 0 && point != null) {
					sb.append(point);
				}
				sb.append(str);
			}
		}
		return sb.toString();
	}

	/**
	 * 超过 maxLen 个字符时截断并加 "..."; null 返回 "".
	 */
	public static String subString(String str, int maxLen) {
		if (str == null) {
			return "";
		}
		// A negative maxLen disables trimming; e.g. ("abcdef", 3) gives "abc...", whose length
		// exceeds maxLen by the three dots.
		if (maxLen < 0 || str.length() <= maxLen) {
			return str;
		}
		return str.substring(0, maxLen) + "...";
	}

	/**
	 * 收起软键盘.
	 */
	public static void hideSoftKeyboard(Activity activity) {
		if (activity == null) {
			return;
		}
		InputMethodManager imm = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
		if (imm == null) {
			return;
		}
		View view = activity.getCurrentFocus();
		if (view == null) {
			// With nothing focused, the window's decor view supplies a token so the keyboard can
			// still be hidden.
			view = activity.getWindow() == null ? null : activity.getWindow().getDecorView();
		}
		if (view != null) {
			imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
		}
	}
}
