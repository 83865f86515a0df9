/*
 * Carries the detail of one request for press coverage: the project shown, the contact's details,
 * when and why it was applied for, and its status text.
 */
package com.galdefen.platform.bean;

import com.galdefen.base.bean.BaseResponse;

/**
 * 功能: 寻求报道详情(/Reportage/Detail).
 */
public class SeekReportDetailsResponse extends BaseResponse {

    private String projectName;
    private String logo;
    private String synopsis;
    private String name;// 联系人
    private String email;
    private String mobile;
    /**
     * Raw timestamp text; TimeUtils.DateTime.getStrFormat1ByTimeStample turns it into readable
     * text whether it is in seconds or milliseconds.
     */
    private String applyTime;// 申请时间, 时间戳
    private String desc;// 申请理由
    private String statusName;

    public String getProjectName() {
        return projectName;
    }

    public String getLogo() {
        return logo;
    }

    public String getSynopsis() {
        return synopsis;
    }

    public String getName() {
        return name;
    }

    public String getEmail() {
        return email;
    }

    public String getMobile() {
        return mobile;
    }

    public String getApplyTime() {
        return applyTime;
    }

    public String getDesc() {
        return desc;
    }

    public String getStatusName() {
        return statusName;
    }
}
