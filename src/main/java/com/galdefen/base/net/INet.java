package com.galdefen.base.net;

import java.util.Map;

/**
 * Galdefen 网络请求;
 */
public interface INet {
	/**
	 * token;
	 */
	String TOKEN = "token";

	/**
	 * 返回码;
	 */
	String CODE = "code";

	/**
	 * 网络请求地址;
	 */
	String URL = "url";
	/**
	 * 文件路径;
	 */
	String PATH = "path";

	/**
	 * json 字符串转换后的类;
	 */
	String ITEMCLASS = "itemClass";

	/**
	 * 网络请求;
	 *
	 * @param params          参数;
	 * @param responseListener 返回数据处理中心;
	 */
	<E> void request(final Map<String, Object> params, IResponseListener<E> responseListener);
}
