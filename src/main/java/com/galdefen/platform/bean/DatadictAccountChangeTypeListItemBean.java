package com.galdefen.platform.bean;

import com.activeandroid.Model;

/**
 * 功能: 账户变动类型字典表条目(/Datadict/AccountChangeType/List 的 list 元素), 由 RequestDatadictService 缓存到本地.
 * 代码里不读取它的字段, 所以不声明字段.
 */
public class DatadictAccountChangeTypeListItemBean extends Model {

	/**
	 * Fixed serialization id; changing it breaks reading previously serialized instances.
	 */
	private static final long serialVersionUID = 7553507098585928485L;

}
