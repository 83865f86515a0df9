package com.galdefen.base.util;

import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import java.lang.reflect.InvocationHandler;
import java.lang.reflect.Method;
import java.lang.reflect.Proxy;
import java.util.Arrays;

public class ProxyUtil {

	/**
	 * @param mClass        接口
	 * @param target
	 *
	 * @return
	 */
	public static <T> T getProxy(final Class<T> mClass, final Object target) {
		InvocationHandler handler = new InvocationHandler() {

			@Override
			public Object invoke(Object proxy, Method method, Object[] args) throws Throwable {
				Log.v("==============================================================================", "==============================================================================");
				Log.v("", method);
				Log.v("", Arrays.toString(args));
				if (args != null && args.length > 0) {
					for (int i = 0; i < args.length; i++) {
						Object p = args[i];
						if (p != null) {
							if (p instanceof EditText) {
								Log.v("", "EditText:" + ((EditText) p).getText().toString());
							} else if (p instanceof Button) {
								Log.v("", "Button:" + ((Button) p).getText().toString());
							} else if (p instanceof TextView) {
								Log.v("", "TextView:" + ((TextView) p).getText().toString());
							} else {
								Log.v("", p);
							}
						}
					}
				}

				Log.d("方法调用开始", "~~~~~~~~~");
				// 接口可能不是 public(如 IActivityNative), 不设可访问时反射调用会抛 IllegalAccessException
				method.setAccessible(true);
				Object result = method.invoke(target, args);
				Log.d("方法调用完成", "~~~~~~~~~~");
				Log.v("====================--------------------------------------------", "----------------------------------------------------------------------------------------");
				return result;
			}
		};

		T mActionImplProxy = (T) Proxy.newProxyInstance(mClass.getClassLoader(), new Class<?>[]{mClass}, handler);
		return mActionImplProxy;
	}

	/**
	 * 用于对象动态代理
	 *
	 * @param obj
	 *
	 * @return
	 */
	public static Class<?> getProxyInterfaces(Object obj) {
		Class<?> proxyClass;
		try {
			// 去掉 "Impl" 后的类不存在时抛出异常，返回 null
			Class.forName(obj.getClass().getName().replace("Impl", ""));
			Class<?>[] inter = obj.getClass().getInterfaces();
			proxyClass = inter.length > 0 ? inter[0] : obj.getClass();
		} catch (Exception e) {
			e.printStackTrace();
			proxyClass = null;
		}
		return proxyClass;
	}
}
