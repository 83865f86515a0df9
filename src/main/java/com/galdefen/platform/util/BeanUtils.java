/*
 * Copies properties between beans by reflection: each public no-arg getter on the source names a
 * property, and its non-null value goes to the first matching public setter on the target whose
 * parameter type accepts it. Failures are logged per property and the copy goes on.
 */
package com.galdefen.platform.util;

import java.lang.reflect.Method;
import java.lang.reflect.Modifier;

/**
 * bean 属性复制
 */
public class BeanUtils {

	/**
	 * 把 source 中不为 null 的属性复制到 target 同名、类型相容的属性上(按 getXxx/isXxx 与 setXxx 配对);
	 * source 为 null 的属性不覆盖 target 原值.
	 */
	public static void copyProperties(Object target, Object source) {
		if (target == null || source == null) return;
		for (Method getter : source.getClass().getMethods()) {
			String name = getter.getName();
			String property;
			// getNick gives "Nick", matched to setNick; getClass is excluded because every object
			// has it.
			if (name.startsWith("get") && name.length() > 3 && !"getClass".equals(name)) {
				property = name.substring(3);
			} else if (name.startsWith("is") && name.length() > 2) {
				property = name.substring(2);
			} else {
				continue;
			}
			if (getter.getParameterTypes().length != 0 || Modifier.isStatic(getter.getModifiers())) continue;
			try {
				Object value = getter.invoke(source);
				if (value == null) continue;
				for (Method setter : target.getClass().getMethods()) {
					// isInstance is always false on a primitive class, so wrap turns int into
					// Integer and the like, letting a setter that takes int accept the boxed
					// getter value.
					if (setter.getName().equals("set" + property) && setter.getParameterTypes().length == 1
							&& wrap(setter.getParameterTypes()[0]).isInstance(value)) {
						setter.invoke(target, value);
						break;
					}
				}
			} catch (Exception e) {
				LogUtils.d("BeanUtils.copyProperties: " + property + " " + e);
			}
		}
	}

	private static Class<?> wrap(Class<?> type) {
		if (!type.isPrimitive()) return type;
		if (type == int.class) return Integer.class;
		if (type == long.class) return Long.class;
		if (type == boolean.class) return Boolean.class;
		if (type == double.class) return Double.class;
		if (type == float.class) return Float.class;
		if (type == short.class) return Short.class;
		if (type == byte.class) return Byte.class;
		return Character.class;
	}
}
