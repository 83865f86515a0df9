package com.galdefen.platform.bean;

import com.activeandroid.Model;

/**
 * 功能: 投资人类型字典表条目(/Datadict/InvestorType/List 的 list 元素), 由 RequestDatadictService 缓存到本地.
 * 每个字段都有 getter: 缓存用 Jackson 按 getter 写出(JsonUtil.toJson), 再用 Gson 读回.
 */
public class DatadictInvestorTypeListItemBean extends Model {

	/**
	 * Fixed serialization id; changing it breaks reading previously serialized instances.
	 */
	private static final long serialVersionUID = -2765670983550582840L;

    private String typeId;
    private String typeName;
    private String desc;

    public String getTypeId() {
        return typeId;
    }

    /**
     * Throws NumberFormatException when typeId is null or not an integer; "3" gives 3.
     */
    public Integer getTypeIdNumber() {
        return Integer.parseInt(typeId);
    }

    public String getTypeName() {
        return typeName;
    }

    public String getDesc() {
        return desc;
    }
}
