/*
 * Holds the current stage as the raw stageStatus string and offers a numeric view of it that never
 * throws.
 */
package com.galdefen.platform.bean;

import com.activeandroid.Model;
import com.galdefen.base.bean.IResponseSuccess;

/**
 * 功能: 获取当前阶段
 */

public class ChinaIdeaStageCurrentGetResponse extends Model implements IResponseSuccess {
    /**
     * stageStatus : 1
     */

    private String stageStatus;

    public String getStageStatus() {
        return stageStatus;
    }

    /**
     * Parses stageStatus as a decimal int. A null, empty or non-numeric value falls back to 0, so
     * 0 also stands for an unreadable status.
     */
    public Integer getStageStatusNumber(){
        Integer integer;
        try {
            integer = Integer.parseInt(stageStatus);
        }catch (Exception e){
            integer = 0;
        }
        return integer;
    }

    public void setStageStatus(String stageStatus) {
        this.stageStatus = stageStatus;
    }
}
