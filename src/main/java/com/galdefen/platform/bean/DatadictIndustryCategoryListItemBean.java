package com.galdefen.platform.bean;

import com.activeandroid.Model;
import com.galdefen.library.widget.MultiChooseSpinner;
import com.galdefen.library.widget.SingleChooseSpinner;

/**
 * 功能: 行业分类字典表条目(/Datadict/IndustryCategory/List 的 list 元素), 由 RequestDatadictService 缓存到本地.
 * 每个字段都有 getter: 缓存用 Jackson 按 getter 写出(JsonUtil.toJson), 再用 Gson 读回.
 */
public class DatadictIndustryCategoryListItemBean extends Model implements SingleChooseSpinner.ISpinnerGet, MultiChooseSpinner.ISpinnerGet {

	/**
	 * Fixed serialization id; changing it breaks reading previously serialized instances.
	 */
	private static final long serialVersionUID = -1872082665712176084L;

    private String categoryId;
    private String categoryName;

    public String getCategoryId() {
        return categoryId;
    }

    public String getCategoryName() {
        return categoryName;
    }

    /**
     * One method serves both spinner interfaces; it shows the categoryName.
     */
    @Override
    public String getSelectName() {
        return categoryName;
    }
}
