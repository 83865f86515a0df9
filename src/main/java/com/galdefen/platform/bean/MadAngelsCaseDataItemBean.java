/*
 * Holds one project case as an ActiveAndroid Model, with uid, imID, project id, name and logo,
 * financing stage, project stage and city names, synopsis, planCapital, commCount, isCollect and a
 * detail link. Every field is a String with a plain getter and setter, and MadAngelsCaseDataBean
 * extends this class without adding anything.
 */
package com.galdefen.platform.bean;

import com.activeandroid.Model;

public class MadAngelsCaseDataItemBean extends Model{
    /**
     * Fields have package access, so code in this package can read or write them directly without
     * going through the setters.
     */
    String uid;
    String imID;
    String projectId;
    String projectName;
    String logo;
    String financingStageName;
    String cityName;
    String projectStageName;

    public String getUid() {
        return uid;
    }

    public void setUid(String uid) {
        this.uid = uid;
    }

    public String getImID() {
        return imID;
    }

    public void setImID(String imID) {
        this.imID = imID;
    }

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

    public String getLogo() {
        return logo;
    }

    public void setLogo(String logo) {
        this.logo = logo;
    }

    public String getFinancingStageName() {
        return financingStageName;
    }

    public void setFinancingStageName(String financingStageName) {
        this.financingStageName = financingStageName;
    }

    public String getCityName() {
        return cityName;
    }

    public void setCityName(String cityName) {
        this.cityName = cityName;
    }

    /**
     * Declared after the methods, yet still ordinary instance fields of the class.
     */
    String synopsis;
    String planCapital;
    String commCount;
    /**
     * isCollect, commCount and planCapital are Strings, so callers must parse or compare text, and
     * an unset one reads null.
     */
    String isCollect;
    String detailLink;

    public String getProjectStageName() {
        return projectStageName;
    }

    public void setProjectStageName(String projectStageName) {
        this.projectStageName = projectStageName;
    }

    public String getSynopsis() {
        return synopsis;
    }

    public void setSynopsis(String synopsis) {
        this.synopsis = synopsis;
    }

    public String getPlanCapital() {
        return planCapital;
    }

    public void setPlanCapital(String planCapital) {
        this.planCapital = planCapital;
    }

    public String getCommCount() {
        return commCount;
    }

    public void setCommCount(String commCount) {
        this.commCount = commCount;
    }

    public String getIsCollect() {
        return isCollect;
    }

    public void setIsCollect(String isCollect) {
        this.isCollect = isCollect;
    }

    public String getDetailLink() {
        return detailLink;
    }

    public void setDetailLink(String detailLink) {
        this.detailLink = detailLink;
    }
}
