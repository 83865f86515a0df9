package com.galdefen.platform.bean;

import com.activeandroid.Model;

/**
 * 功能: 学历字典表条目(/Datadict/Degree/List 的 list 元素), 由 RequestDatadictService 缓存到本地.
 * 代码里不读取它的字段, 所以不声明字段.
 */
public class DatadictDegreeListItemBean extends Model {

	/**
	 * Fixed serialization id; changing it breaks reading previously serialized instances.
	 */
	private static final long serialVersionUID = 2806351219169253942L;

}
