/*
 * Describes one project row in a collected-projects list: identifiers, name, synopsis, logo,
 * stage, category, city, comment count, collect flag, detail link, and a nested financing plan
 * object. Every scalar is kept as a String, including the comment count and the collect flag, and
 * each accessor passes its value through unchanged. The financing plan is a separate
 * MyCollectsProjectFinancingPlanItemBean reference that stays null until it is set.
 */
package com.galdefen.platform.bean;

import com.activeandroid.Model;

/**
 * 用来表示 我的收藏--我的项目列表
 */
public class MyCollectsItemBean extends Model{
    //项目编号
    String uid;
    //项目名字
    String projectName;
    //项目简介
    String synopsis;
    //项目编号
    String projectId;
    //项目logo
    String logo;
    //项目当前阶段
    String stageName;
    //项目分类
    String industryCategoryName;
    //评论回复
    String commCount;
    //所在城市
    String cityName;
    //是否关注
    String isCollect;
    //项目详情接口地址
    String detailLink;
    //项目融资计划
    MyCollectsProjectFinancingPlanItemBean projectFinancingPlan;

    public String getDetailLink() {
        return detailLink;
    }

    public void setDetailLink(String detailLink) {
        this.detailLink = detailLink;
    }

    /**
     * projectId and uid carry the same label in the field comments but are separate values, and
     * this returns projectId only.
     */
    public String getProjectId() {
        return projectId;
    }

    /**
     * Returns the nested plan as stored, which is null if it was never set, so callers must check
     * it before reading money or stage.
     */
    public MyCollectsProjectFinancingPlanItemBean getProjectFinancingPlan() {
        return projectFinancingPlan;
    }

    public void setProjectFinancingPlan(MyCollectsProjectFinancingPlanItemBean projectFinancingPlan) {
        this.projectFinancingPlan = projectFinancingPlan;
    }

    public void setProjectId(String projectId) {
        this.projectId = projectId;
    }

    public String getUid() {
        return uid;
    }

    public void setUid(String uid) {
        this.uid = uid;
    }

    public String getProjectName() {
        return projectName;
    }

    public void setProjectName(String projectName) {
        this.projectName = projectName;
    }

    public String getSynopsis() {
        return synopsis;
    }

    public void setSynopsis(String synopsis) {
        this.synopsis = synopsis;
    }

    public String getLogo() {
        return logo;
    }

    public void setLogo(String logo) {
        this.logo = logo;
    }

    public String getStageName() {
        return stageName;
    }

    public void setStageName(String stageName) {
        this.stageName = stageName;
    }

    public String getIndustryCategoryName() {
        return industryCategoryName;
    }

    public void setIndustryCategoryName(String industryCategoryName) {
        this.industryCategoryName = industryCategoryName;
    }

    public String getCityName() {
        return cityName;
    }

    public void setCityName(String cityName) {
        this.cityName = cityName;
    }

    /**
     * The comment count is returned as text, so numeric use requires parsing by the caller.
     */
    public String getCommCount() {
        return commCount;
    }

    public void setCommCount(String commCount) {
        this.commCount = commCount;
    }

    /**
     * Collect state is a String here, not a Boolean, so callers compare its text rather than test
     * it as a flag.
     */
    public String getIsCollect() {
        return isCollect;
    }

    public void setIsCollect(String isCollect) {
        this.isCollect = isCollect;
    }
}
