/*
 * Has the same shape as the financing-stage entry, with stageName, enabled and stageId plus a
 * parsing helper. It implements no spinner interface, so it cannot be handed to those widgets as
 * it stands.
 */
package com.galdefen.platform.bean;

import com.activeandroid.Model;

/**
 * 功能: 查项目阶段数据接口返回bean
 */

public class DatadictProjectStageListItemBean  extends Model {

	private static final long serialVersionUID = 6453149767006385091L;
	/**
     * stageName : 成长阶段
     * enabled : true
     * stageId : 3
     */
    private String stageName;
    /**
     * Boxed Boolean, so enabled stays null when the response leaves it out.
     */
    private Boolean enabled;
    private String stageId;

    public String getStageName() {
        return stageName;
    }

    public void setStageName(String stageName) {
        this.stageName = stageName;
    }

    public Boolean getEnabled() {
        return enabled;
    }

    public void setEnabled(Boolean enabled) {
        this.enabled = enabled;
    }

    public String getStageId() {
        return stageId;
    }

    /**
     * Parses stageId with no fallback, so a null or non-numeric value throws
     * NumberFormatException.
     */
    public Integer getStageIdNumber(){
        return Integer.parseInt(stageId);
    }

    public void setStageId(String stageId) {
        this.stageId = stageId;
    }
}
