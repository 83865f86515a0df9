/*
 * Describes one stage of a timeline by its name, number, start time and end time. All four are
 * kept as Strings, and helper getters parse the number and the times on demand.
 */
package com.galdefen.platform.bean;

import com.activeandroid.Model;

public class ChinaIdeaStageListItemBean extends Model {

    /**
     * stageName : 提交项目
     * stageNo : 1
     * startTime : 1495213232
     * endTime : 1495244402
     */
    private String stageName;
    private String stageNo;
    private String startTime;
    private String endTime;

    public String getStageName() {
        return stageName;
    }

    public void setStageName(String stageName) {
        this.stageName = stageName;
    }

    public String getStageNo() {
        return stageNo;
    }

    /**
     * Unlike getStageStatusNumber in the current-stage response, there is no fallback here: a null
     * or non-numeric stageNo throws NumberFormatException.
     */
    public Integer getStageNoNumber() {
        return Integer.parseInt(stageNo);
    }

    public void setStageNo(String stageNo) {
        this.stageNo = stageNo;
    }

    public String getStartTime() {
        return startTime;
    }

    /**
     * Parses startTime as a long, for example "1495213232" becomes 1495213232L. Null or
     * non-numeric text throws NumberFormatException, and getEndTimeNumber behaves the same for
     * endTime.
     */
    public Long getStartTimeNumber() {
        return Long.parseLong(startTime);
    }

    public void setStartTime(String startTime) {
        this.startTime = startTime;
    }

    public String getEndTime() {
        return endTime;
    }

    public Long getEndTimeNumber() {
        return Long.parseLong(endTime);
    }

    public void setEndTime(String endTime) {
        this.endTime = endTime;
    }
}
