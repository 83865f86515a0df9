package com.galdefen.base.net;

import com.galdefen.base.bean.IResponseFail;
import com.galdefen.base.bean.SimpleResponse;
import com.galdefen.base.util.Log;

import org.json.JSONObject;

import java.io.Serializable;
import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;
import java.lang.reflect.TypeVariable;
import java.util.HashMap;
import java.util.Map;

/**
 * IResponseListener 的默认实现, 一般以匿名子类使用: new IResponseListenerSimpleImpl&lt;XxxResponse&gt;(){...}.
 * <p>
 * NetUtil 先调 isSuccess(response), 再调 onResponse(response)(成功和失败都会调):
 * <ul>
 * <li>isSuccess: 解析信封, code == 200 为成功;</li>
 * <li>onResponse: 成功时用 getBeanFromJson(json, getTClass()) 生成 T 并调 onResponseSuccess(T);
 * 失败时把信封解析成 SimpleResponse(即 IResponseFail, 带 code/msg/status) 调 onResponseFail;
 * 解析出错调 onError(e). 回调里抛出的异常不在这里捕获, 由 NetUtil 转给 onError.</li>
 * </ul>
 * 其余回调默认只记日志, 子类按需覆盖并调用 super.
 */
public class IResponseListenerSimpleImpl<T> implements IResponseListener<T> {

	private static final long serialVersionUID = -8818853007051708917L;

	/**
	 * 成功码
	 */
	private static final int CODE_SUCCESS = 200;

	/**
	 * getTClass 的缓存
	 */
	private transient Class<T> persistentClass;

	@Override
	public boolean isSuccess(String response) throws Exception {
		// 不是 JSON 时抛出异常, NetUtil 会转给 onError
		JSONObject jsonObject = new JSONObject(response);
		return jsonObject.optInt("code", -1) == CODE_SUCCESS;
	}

	@Override
	public void onResponse(String response) {
		boolean success;
		try {
			success = isSuccess(response);
		} catch (Exception e) {
			Log.e(getClass().getName() + ".onResponse", e);
			onError(e);
			return;
		}
		if (success) {
			T bean;
			try {
				bean = getBeanFromJson(response, getTClass());
			} catch (Exception e) {
				Log.e(getClass().getName() + ".getBeanFromJson", e);
				onError(e);
				return;
			}
			onResponseSuccess(bean);
		} else {
			IResponseFail fail;
			try {
				fail = getFailFromJson(response);
			} catch (Exception e) {
				Log.e(getClass().getName() + ".getFailFromJson", e);
				onError(e);
				return;
			}
			onResponseFail((Serializable) fail);
		}
	}

	/**
	 * 成功回调, 默认只记日志.
	 */
	@Override
	public void onResponseSuccess(T mObject) {
		Log.d(getClass().getName() + ".onResponseSuccess", mObject);
	}

	/**
	 * 失败回调, 默认只记日志. result 通常是 IResponseFail(带 code/msg/status).
	 */
	@Override
	public void onResponseFail(Serializable result) {
		Log.d(getClass().getName() + ".onResponseFail", result);
	}

	/**
	 * 网络/解析错误回调, 默认只记日志.
	 */
	@Override
	public void onError(Throwable t) {
		Log.e(getClass().getName() + ".onError", t);
	}

	/**
	 * 把成功的响应转成 T. c 为 null(无法从泛型得出 T)时按 SimpleResponse 解析.
	 * 子类可覆盖, 例如列表响应要带上元素类型: JsonUtil.getListFromJson(json, listClass, itemClass).
	 */
	protected T getBeanFromJson(String json, Class<T> c) throws Exception {
		if (c == null) {
			Log.d(getClass().getName() + ".getBeanFromJson", "T 未知, 按 SimpleResponse 解析");
			return (T) JsonUtil.getBeanFromJson(json, SimpleResponse.class);
		}
		return JsonUtil.getBeanFromJson(json, c);
	}

	/**
	 * 把失败的响应解析成 IResponseFail(SimpleResponse).
	 */
	protected IResponseFail getFailFromJson(String json) throws Exception {
		return JsonUtil.getBeanFromJson(json, SimpleResponse.class);
	}

	/**
	 * T 的 Class: 从子类(通常是匿名子类)声明的泛型参数解析, 沿继承链逐级代换类型变量;
	 * T 是参数化类型(如 BaseListResponse&lt;X&gt;)时返回其原始类型; 解析不出时返回 null.
	 */
	public Class<T> getTClass() {
		if (persistentClass == null) {
			persistentClass = (Class<T>) resolveTClass(getClass());
		}
		return persistentClass;
	}

	/**
	 * 自 clazz 向上走到 IResponseListenerSimpleImpl, 记下每一级父类的实际类型参数, 再把 T 逐级代换成具体类型.
	 */
	private static Class<?> resolveTClass(Class<?> clazz) {
		Map<TypeVariable<?>, Type> bindings = new HashMap<TypeVariable<?>, Type>();
		Class<?> current = clazz;
		while (current != null && current != IResponseListenerSimpleImpl.class) {
			Type superType = current.getGenericSuperclass();
			if (superType instanceof ParameterizedType) {
				ParameterizedType pt = (ParameterizedType) superType;
				Class<?> raw = (Class<?>) pt.getRawType();
				TypeVariable<?>[] vars = raw.getTypeParameters();
				Type[] args = pt.getActualTypeArguments();
				for (int i = 0; i < vars.length && i < args.length; i++) {
					bindings.put(vars[i], args[i]);
				}
			}
			current = current.getSuperclass();
		}
		if (current == null) {
			return null;
		}
		Type type = IResponseListenerSimpleImpl.class.getTypeParameters()[0];
		// 类型变量逐级代换, 直到具体类型或无法再代换
		while (type instanceof TypeVariable && bindings.containsKey(type)) {
			Type next = bindings.get(type);
			if (next == type) {
				break;
			}
			type = next;
		}
		if (type instanceof Class) {
			return (Class<?>) type;
		}
		if (type instanceof ParameterizedType) {
			return (Class<?>) ((ParameterizedType) type).getRawType();
		}
		return null;
	}
}
