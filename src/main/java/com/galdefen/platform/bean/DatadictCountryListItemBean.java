/*
 * Adds only a serialVersionUID to CountryBean, pinning the version of its serialized form.
 */
package com.galdefen.platform.bean;

/**
 * 功能: 查国家字典表响应response
 */
public class DatadictCountryListItemBean extends CountryBean {
	private static final long serialVersionUID = -652864268873434209L;

}
