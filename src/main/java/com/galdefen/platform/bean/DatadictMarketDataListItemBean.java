package com.galdefen.platform.bean;

import com.activeandroid.Model;
import com.galdefen.library.widget.MultiChooseSpinner;
import com.galdefen.library.widget.SingleChooseSpinner;

/**
 * 功能: 运营数据项字典表条目(/Datadict/MarketData/List 的 list 元素), 由 RequestDatadictService 缓存到本地.
 * 每个字段都有 getter: 缓存用 Jackson 按 getter 写出(JsonUtil.toJson), 再用 Gson 读回.
 * categoryId 指向所属的 DatadictMarketDataCategoryListItemBean.
 */
public class DatadictMarketDataListItemBean extends Model implements SingleChooseSpinner.ISpinnerGet, MultiChooseSpinner.ISpinnerGet {

	/**
	 * Fixed serialization id; changing it breaks reading previously serialized instances.
	 */
	private static final long serialVersionUID = 4263862597268821456L;

    private String dataId;
    private String dataName;
    private String categoryId;

    public String getDataId() {
        return dataId;
    }

    public String getDataName() {
        return dataName;
    }

    public String getCategoryId() {
        return categoryId;
    }

    /**
     * One method serves both spinner interfaces; it shows the dataName.
     */
    @Override
    public String getSelectName() {
        return dataName;
    }
}
