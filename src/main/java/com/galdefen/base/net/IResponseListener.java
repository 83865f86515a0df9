package com.galdefen.base.net;

import java.io.Serializable;

/**
 * 接口请求IResponseListener;
 */
public interface IResponseListener<T> extends Serializable {
	/**
	 * 是否请求成功;
	 */
	boolean isSuccess(final String response) throws Exception;

	/**
	 * 请求失败;
	 *
	 * @param result 后台返回内容;
	 */
	void onResponseFail(final Serializable result);

	/**
	 * 请求成功;
	 *
	 * @param mObject 返回数据类;
	 */
	void onResponseSuccess(final T mObject);

	/**
	 * 返回String结果;
	 * @param response String json;
	 */
	void onResponse(String response);

	/**
	 * 网络连接错误;
	 * @param t Throwable;
	 */
	void onError(Throwable t);

}
