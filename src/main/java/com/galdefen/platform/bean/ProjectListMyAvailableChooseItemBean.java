/*
 * Describes one project a user may choose. Id, name, synopsis, logo, stage, industry, city and
 * detail link are kept as strings, alongside apply, review and reviewResult flags. It extends
 * ActiveAndroid's Model base class, and every accessor stores or returns its field unchanged.
 */
package com.galdefen.platform.bean;

import com.activeandroid.Model;

public class ProjectListMyAvailableChooseItemBean extends Model {
    private String projectId;// 项目id
    private String projectName;// 项目名字
    private String synopsis;// 项目概述
    private String logo;// 项目logo
    /**
     * The three flags are primitive booleans, so a payload that omits them leaves each at false,
     * which cannot be told apart from an explicit false.
     */
    private boolean apply;// 是否能申请
    private boolean review;// 是否审核
    private boolean reviewResult;// 审核结果
    private String stageName;// 阶段名

    public String getProjectId() {
        return projectId;
    }

    public void setProjectId(String projectId) {
        this.projectId = projectId;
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

    public boolean isApply() {
        return apply;
    }

    public void setApply(boolean apply) {
        this.apply = apply;
    }

    public boolean isReview() {
        return review;
    }

    public void setReview(boolean review) {
        this.review = review;
    }

    /**
     * Returns reviewResult on its own; nothing here ties it to review, so callers combine the two
     * flags themselves.
     */
    public boolean isReviewResult() {
        return reviewResult;
    }

    public void setReviewResult(boolean reviewResult) {
        this.reviewResult = reviewResult;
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

    public String getDetailLink() {
        return detailLink;
    }

    public void setDetailLink(String detailLink) {
        this.detailLink = detailLink;
    }

    /**
     * These three fields are declared after their accessors; Java resolves them regardless of
     * position, so moving them changes nothing.
     */
    private String industryCategoryName;// 行业名字
    private String cityName;// 城市名字
    private String detailLink;// 详情地址
}
