/*
 * Adds only a serialVersionUID to LocationBean, pinning the version of its serialized form.
 */
package com.galdefen.platform.bean;

/**
 * 功能: 查地区(3层)字典表响应response
 */
public class DatadictLocationResponse extends LocationBean {
	private static final long serialVersionUID = 4456850235636665364L;

}
