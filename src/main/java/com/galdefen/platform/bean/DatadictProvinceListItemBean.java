package com.galdefen.platform.bean;

/**
 * 功能: 查省字典表响应response
 */
public class DatadictProvinceListItemBean extends ProvinceBean {
	/**
	 * Fixed serialization id; changing it breaks reading previously serialized instances.
	 */
	private static final long serialVersionUID = -7471149824108556508L;

}
