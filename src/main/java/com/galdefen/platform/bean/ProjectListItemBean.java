/*
 * Describes one project in a project list, matching the list entries of the payload shown below,
 * and extends BaseBean. Most values are strings passed through unchanged, isCollect is a nullable
 * Boolean, and the financing plan is a nested Serializable ProjectFinancingPlanBean. Three helpers
 * turn text into numbers with different fallbacks: getMoneyNumber uses -1 for null,
 * getCommCountNumber uses 0 for any parse failure, and getCommCount replaces a null count with "0"
 * in the field itself.
 */
package com.galdefen.platform.bean;

import com.galdefen.base.bean.BaseBean;

import java.io.Serializable;

/**
 ===Get Data Example
 {
 "list": [{
 "projectFinancingPlan": {
 "money": "string",
 "stageName": "string",
 "unitName": "string"
 },
 "cityName": "string",
 "commCount": 0,
 "isCollect": true,
 "logo": "string",
 "uid": "string",
 "projectName": "string",
 "detailLink": "string",
 "projectId": "string",
 "synopsis": "string",
 "industryCategoryName": "string",
 "stageName": "string"
 }],
 "lastId": "string",
 "errorCode": 0,
 "pageSize": 0
 }
 */
public class ProjectListItemBean extends BaseBean {

    private String uid;// 项目编号/

    private String stageName;// 项目当前阶段
    private ProjectFinancingPlanBean projectFinancingPlan;//项目融资计划

    public String getUid() {
        return uid;
    }

    public void setUid(String uid) {
        this.uid = uid;
    }

    public String getStageName() {
        return stageName;
    }

    public void setStageName(String stageName) {
        this.stageName = stageName;
    }

    public ProjectFinancingPlanBean getProjectFinancingPlan() {
        return projectFinancingPlan;
    }

    public void setProjectFinancingPlan(ProjectFinancingPlanBean projectFinancingPlan) {
        this.projectFinancingPlan = projectFinancingPlan;
    }

    /**
     * Financing plan nested in each project, keeping amount, unit name and round name apart as
     * strings.
     */
    public static class ProjectFinancingPlanBean implements Serializable{
        private String money;
        public String getMoney() {return money; }
        /**
         * Returns -1 when money is null, so a missing amount differs from 0. "300" gives 300, but
         * text that is not an int throws NumberFormatException.
         */
        public Integer getMoneyNumber() { return money == null ? -1 : Integer.parseInt(money); }
        public void setMoney(String money) { this.money = money; }

        private String unitName;
        public String getUnitName() { return unitName; }
        public void setUnitName(String unitName) { this.unitName = unitName; }

        private String stageName;
        public String getStageName() { return stageName; }
        public void setStageName(String stageName) {this.stageName = stageName;
        }
    }



    private String cityName;// 所在城市

    public String getCityName() {
        return cityName;
    }

    public void setCityName(String cityName) {
        this.cityName = cityName;
    }

    private String commCount;// 评论回复
    /**
     * Reading has a side effect: a null count is written back as "0" through setCommCount. After
     * the first call the field is no longer null, and the caller gets non-null text.
     */
    public String getCommCount() {
        if (commCount == null) {
            setCommCount("0");
        }
        return commCount;
    }
    public void setCommCount(String commCount) { this.commCount = commCount; }
    /**
     * Parses the raw field rather than calling getCommCount, and catches every exception: null or
     * "abc" gives 0, "12" gives 12, and a value beyond int range also gives 0.
     */
    public Integer getCommCountNumber() {
        Integer number;
        try {
            number = Integer.parseInt(commCount);
        } catch (Exception e) {
            number = 0;
        }
        return number;
    }

    /**
     * A Boolean object, not a primitive, so it is null when unset, and unboxing it directly in a
     * condition would throw NullPointerException.
     */
    private Boolean isCollect;// 是否关注
    public Boolean getIsCollect() { return isCollect; }
    public void setIsCollect(Boolean isCollect) { this.isCollect = isCollect; }

    private String logo;// 项目logo
    public String getLogo() { return logo; }
    public void setLogo(String logo) { this.logo = logo; }


    private String synopsis;// 项目简介

    public String getSynopsis() {
        return synopsis;
    }

    public void setSynopsis(String synopsis) {
        this.synopsis = synopsis;
    }

    private String projectName;// 项目名字
    public String getProjectName() { return projectName; }
    public void setProjectName(String projectName) { this.projectName = projectName; }

    private String detailLink;// 项目详情接口地址
    public String getDetailLink() { return detailLink; }
    public void setDetailLink(String detailLink) { this.detailLink = detailLink; }

    private String projectId;// 项目编号
    public String getProjectId() { return projectId; }
    public void setProjectId(String projectId) { this.projectId = projectId; }

    private String industryCategoryName;// 项目分类
    public String getIndustryCategoryName() { return industryCategoryName; }
    public void setIndustryCategoryName(String industryCategoryName) { this.industryCategoryName = industryCategoryName; }

}
