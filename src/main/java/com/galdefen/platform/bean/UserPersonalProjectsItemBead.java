/*
 * One project on a user's personal page: id, name, logo, summary, city, a detail link and its list
 * of financing stages, exposed through read-only getters.
 */
package com.galdefen.platform.bean;

import com.activeandroid.Model;
import java.util.List;

/**
 * 功能: 用户个人主页的项目列表条目(/Project/List/User 的 list 元素).
 */
public class UserPersonalProjectsItemBead extends Model {

    private String projectId;
    private String projectName;
    private String logo;
    private String synopsis;
    private String cityName;
    /**
     * Link to the project's detail page, handed on exactly as received.
     */
    private String detailLink;
    /**
     * Stays null if the parsed reply carries no stages, since the field has no initial list.
     */
    private List<FinancingStageListItemBean> projectFinancingPlan;// 融资阶段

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

    public String getCityName() {
        return cityName;
    }

    public String getDetailLink() {
        return detailLink;
    }

    public List<FinancingStageListItemBean> getProjectFinancingPlan() {
        return projectFinancingPlan;
    }
}
