package com.galdefen.platform.bean;

import com.activeandroid.Model;
import com.galdefen.library.widget.MultiChooseSpinner;
import com.galdefen.library.widget.SingleChooseSpinner;

/**
 * 功能: 货币单位字典表条目(/Datadict/MoneyUnit/List 的 list 元素), 由 RequestDatadictService 缓存到本地.
 * 每个字段都有 getter: 缓存用 Jackson 按 getter 写出(JsonUtil.toJson), 再用 Gson 读回.
 */
public class DatadictMoneyUnitListItemBean extends Model implements SingleChooseSpinner.ISpinnerGet, MultiChooseSpinner.ISpinnerGet {

	/**
	 * Fixed serialization id; changing it breaks reading previously serialized instances.
	 */
	private static final long serialVersionUID = -6120373630236679771L;

    private String unitId;
    private String unitName;

    public String getUnitId() {
        return unitId;
    }

    public String getUnitName() {
        return unitName;
    }

    /**
     * One method serves both spinner interfaces; it shows the unitName.
     */
    @Override
    public String getSelectName() {
        return unitName;
    }
}
