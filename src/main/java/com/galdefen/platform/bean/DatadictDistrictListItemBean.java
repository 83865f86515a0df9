/*
 * Adds only a serialVersionUID to LocationBean, pinning the version of its serialized form.
 */
package com.galdefen.platform.bean;

/**
 * 功能: 查地区字典表响应response
 */
public class DatadictDistrictListItemBean extends LocationBean {
	private static final long serialVersionUID = -6102896233744351934L;

}
