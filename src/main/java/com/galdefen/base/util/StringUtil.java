/*
 * Holds three stateless static helpers: a reflective field dump for beans, a file-extension
 * extractor that ignores query strings and directory names, and a normaliser that gives addresses
 * an http scheme.
 */
package com.galdefen.base.util;

import com.galdefen.base.bean.BaseBean;

import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.util.Locale;

/**
 * 基础字符串工具
 */
public class StringUtil {

	/**
	 * 把 bean 的字段(含父类字段, 不含 static)拼成 "类名{字段=值, ...}", 供 BaseBean.toString 使用.
	 * 不调用 bean 自身的 toString.
	 */
	public static String getClassToString(BaseBean bean) {
		if (bean == null) {
			return "null";
		}
		StringBuilder sb = new StringBuilder();
		sb.append(bean.getClass().getSimpleName()).append('{');
		boolean first = true;
		Class<?> clazz = bean.getClass();
		// Walks from the runtime class up to, but not including, Object, so subclass fields are
		// printed first and inherited fields follow; a field that cannot be read is left out
		// without a separator.
		while (clazz != null && clazz != Object.class) {
			for (Field field : clazz.getDeclaredFields()) {
				if (Modifier.isStatic(field.getModifiers()) || field.isSynthetic()) {
					continue;
				}
				try {
					field.setAccessible(true);
					Object value = field.get(bean);
					if (!first) {
						sb.append(", ");
					}
					sb.append(field.getName()).append('=').append(value);
					first = false;
				} catch (Exception e) {
					// 读不到的字段跳过
				}
			}
			clazz = clazz.getSuperclass();
		}
		sb.append('}');
		return sb.toString();
	}

	/**
	 * 取路径/地址中文件的扩展名(不带点, 小写), 如 "/sdcard/a.JPG" 得 "jpg";
	 * 路径为空或取不到扩展名时返回 defaultExt.
	 */
	public static String getFileExtWithPath(String path, String defaultExt) {
		if (path == null || path.length() == 0) {
			return defaultExt;
		}
		String name = path;
		int query = name.indexOf('?');
		if (query >= 0) {
			name = name.substring(0, query);
		}
		int slash = name.lastIndexOf('/');
		if (slash >= 0) {
			name = name.substring(slash + 1);
		}
		int dot = name.lastIndexOf('.');
		if (dot < 0 || dot == name.length() - 1) {
			return defaultExt;
		}
		return name.substring(dot + 1).toLowerCase(Locale.US);
	}

	/**
	 * 保证地址以 http:// 或 https:// 开头: 没有协议头的补上 "http://"; null 原样返回.
	 */
	public static String getUrlBeginHttp(String url) {
		if (url == null) {
			return null;
		}
		String trimmed = url.trim();
		String lower = trimmed.toLowerCase(Locale.US);
		if (lower.startsWith("http://") || lower.startsWith("https://")) {
			return trimmed;
		}
		if (trimmed.startsWith("//")) {
			return "http:" + trimmed;
		}
		return "http://" + trimmed;
	}
}
