package com.galdefen.platform.bean;

import com.activeandroid.Model;

/**
 * 功能: 运营数据分类字典表条目(/Datadict/MarketDataCategory/List 的 list 元素), 由 RequestDatadictService 缓存到本地.
 * 每个字段都有 getter: 缓存用 Jackson 按 getter 写出(JsonUtil.toJson), 再用 Gson 读回.
 */
public class DatadictMarketDataCategoryListItemBean extends Model {

	/**
	 * Fixed serialization id; changing it breaks reading previously serialized instances.
	 */
	private static final long serialVersionUID = -3694891758723939577L;

    private String categoryId;
    private String categoryName;

    public String getCategoryId() {
        return categoryId;
    }

    public String getCategoryName() {
        return categoryName;
    }
}
