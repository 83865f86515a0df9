package com.galdefen.platform.bean;

import com.activeandroid.Model;

/**
 * 功能: 举报原因字典表条目(/Datadict/ReportCause/List 的 list 元素), 由 RequestDatadictService 缓存到本地.
 * 每个字段都有 getter: 缓存用 Jackson 按 getter 写出(JsonUtil.toJson), 再用 Gson 读回.
 */
public class DatadictReportCauseListItemBean extends Model {

	/**
	 * Fixed serialization id; changing it breaks reading previously serialized instances.
	 */
	private static final long serialVersionUID = 8941522276725922151L;

    private String causeId;
    private String causeName;

    public String getCauseId() {
        return causeId;
    }

    /**
     * Throws NumberFormatException when causeId is null or not an integer; "3" gives 3.
     */
    public Integer getCauseIdNumber() {
        return Integer.parseInt(causeId);
    }

    public String getCauseName() {
        return causeName;
    }
}
