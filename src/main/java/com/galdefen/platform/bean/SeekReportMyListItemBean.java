/*
 * One row of the user's own coverage requests, holding the request number, project summary, apply
 * time and status text as read-only strings.
 */
package com.galdefen.platform.bean;

import com.activeandroid.Model;

/**
 * 功能: 我的寻求报道列表条目(/Reportage/List/My 的 list 元素).
 */
public class SeekReportMyListItemBean extends Model {

    private String no;// 报道申请编号
    private String projectName;
    private String logo;
    private String synopsis;
    /**
     * Raw timestamp text; format it with TimeUtils.DateTime, which accepts seconds or
     * milliseconds.
     */
    private String applyTime;// 申请时间, 时间戳
    private String statusName;

    public String getNo() {
        return no;
    }

    public String getProjectName() {
        return projectName;
    }

    public String getLogo() {
        return logo;
    }

    public String getSynopsis() {
        return synopsis;
    }

    public String getApplyTime() {
        return applyTime;
    }

    public String getStatusName() {
        return statusName;
    }
}
