package com.galdefen.platform.bean;

import com.activeandroid.Model;
import com.galdefen.library.widget.MultiChooseSpinner;
import com.galdefen.library.widget.SingleChooseSpinner;

/**
 * 功能: 专业领域字典表条目(/Datadict/ExpertiseField/List 的 list 元素), 由 RequestDatadictService 缓存到本地.
 * 每个字段都有 getter: 缓存用 Jackson 按 getter 写出(JsonUtil.toJson), 再用 Gson 读回.
 */
public class DatadictExpertiseFieldListItemBean extends Model implements SingleChooseSpinner.ISpinnerGet, MultiChooseSpinner.ISpinnerGet {

	/**
	 * Fixed serialization id; changing it breaks reading previously serialized instances.
	 */
	private static final long serialVersionUID = -776448854689784673L;

    private String fieldId;
    private String fieldName;

    public String getFieldId() {
        return fieldId;
    }

    /**
     * Throws NumberFormatException when fieldId is null or not an integer; "3" gives 3.
     */
    public Integer getFieldIdNumber() {
        return Integer.parseInt(fieldId);
    }

    public String getFieldName() {
        return fieldName;
    }

    /**
     * One method serves both spinner interfaces; it shows the fieldName.
     */
    @Override
    public String getSelectName() {
        return fieldName;
    }
}
