/*
 * Carries one subject's detail as strings on top of the response envelope. Only duration gets a
 * numeric accessor; the other getters return the raw strings.
 */
package com.galdefen.platform.bean;

import com.galdefen.base.bean.BaseResponse;

/**
 * 功能: 课题详情(/Subject/Get).
 */
public class ExpertSubjectGetResponse extends BaseResponse {

    private String subjectId;
    private String title;
    private String price;
    private String duration;// 时长, 从 1 开始计, 对应时长下拉框的第 duration 项
    private String desc;

    public String getSubjectId() {
        return subjectId;
    }

    public String getTitle() {
        return title;
    }

    public String getPrice() {
        return price;
    }

    public String getDesc() {
        return desc;
    }

    /**
     * 时长的数值; 为 null 时返回 0, 不是整数时抛 NumberFormatException.
     */
    public int getDurationNumber() {
        // Example: duration "3" gives 3, which selects the third dropdown entry. A null duration
        // gives 0, which is below the 1-based range of the dropdown.
        return duration == null ? 0 : Integer.parseInt(duration);
    }
}
