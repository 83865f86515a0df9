/*
 * Read-only row data for a contest project list, one instance per list element. It holds the
 * project's id, name, logo, synopsis and link, plus display names for its location, project stage,
 * financing-plan stage, contest stage and participation status. Each of these name fields is text
 * ready to show, and no numeric code for these stages is kept here.
 */
package com.galdefen.platform.bean;

import com.activeandroid.Model;

/**
 * 功能: 中国好创意 参赛项目列表条目(/ChinaIdea/List/Participate, /ChinaIdea/List/Search, /ChinaIdea/List/Participate/My 的 list 元素).
 */
public class ChinaIdeaListParticipateItemBean extends Model {

    private String projectId;// 项目id
    private String projectName;// 项目名
    private String logo;// 项目logo
    private String synopsis;// 项目简介
    private String link;// 参赛详情链接
    private String locationName;// 所在地
    private String stageName;// 项目阶段
    private String financingPlanStageName;// 融资计划阶段
    private String contestStageName;// 大赛阶段
    private String statusName;// 参赛状态

    public String getProjectId() {
        return projectId;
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

    public String getLink() {
        return link;
    }

    public String getLocationName() {
        return locationName;
    }

    public String getStageName() {
        return stageName;
    }

    public String getFinancingPlanStageName() {
        return financingPlanStageName;
    }

    public String getContestStageName() {
        return contestStageName;
    }

    public String getStatusName() {
        return statusName;
    }
}
