/*
 * Adds only a serialVersionUID to CityBean, pinning the version of its serialized form.
 */
package com.galdefen.platform.bean;

/**
 * 功能: 查市字典表响应response
 */
public class DatadictCityListItemBean extends CityBean {
	private static final long serialVersionUID = 7262231114350575469L;

}
