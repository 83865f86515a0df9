/*
 * Holds one financing stage entry: its name, enabled flag and id. It serves both
 * SingleChooseSpinner and MultiChooseSpinner through their ISpinnerGet interfaces, which take the
 * stage name as the label to show. The id stays a String, with a helper that parses it.
 */
package com.galdefen.platform.bean;

import com.activeandroid.Model;
import com.galdefen.library.widget.MultiChooseSpinner;
import com.galdefen.library.widget.SingleChooseSpinner;

/**
 * 功能: 查融资阶段数据接口返回bean
 */
public class DatadictFinancingStageListItemBean  extends Model implements SingleChooseSpinner.ISpinnerGet,MultiChooseSpinner.ISpinnerGet {

	private static final long serialVersionUID = 4378532189543193941L;
	/**
     * stageName : 成长阶段
     * enabled : true
     * stageId : 3
     */
    private String stageName;
    /**
     * Boxed Boolean, so enabled is null when the response omits it.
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
     * Parses stageId, so "3" gives 3. A null or non-numeric id throws NumberFormatException.
     */
    public Integer getStageIdNumber(){
        return Integer.parseInt(stageId);
    }

    /**
     * Returns stageName as the label shown in the spinners, so changing this method changes what
     * each entry displays.
     */
    @Override
    public String getSelectName() {
        return getStageName();
    }

    public void setStageId(String stageId) {
        this.stageId = stageId;
    }


}
