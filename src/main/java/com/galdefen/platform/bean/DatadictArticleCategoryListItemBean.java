package com.galdefen.platform.bean;

import com.activeandroid.Model;

/**
 * 功能: 文章分类字典表条目(/Datadict/ArticleCategory/List 的 list 元素), 由 RequestDatadictService 缓存到本地.
 * 每个字段都有 getter: 缓存用 Jackson 按 getter 写出(JsonUtil.toJson), 再用 Gson 读回.
 */
public class DatadictArticleCategoryListItemBean extends Model {

	/**
	 * Fixed serialization id; changing it breaks reading previously serialized instances.
	 */
	private static final long serialVersionUID = -6907145164057095462L;

    private String categoryId;
    private String categoryName;

    public String getCategoryId() {
        return categoryId;
    }

    /**
     * Throws NumberFormatException when categoryId is null or not an integer; "3" gives 3.
     */
    public Integer getCategoryIdNumber() {
        return Integer.parseInt(categoryId);
    }

    public String getCategoryName() {
        return categoryName;
    }
}
