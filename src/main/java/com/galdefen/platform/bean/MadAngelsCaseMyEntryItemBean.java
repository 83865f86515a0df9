/*
 * Holds one entry of a list response: project name, logo, synopsis, planned and current capital,
 * and a status given as a name plus a color. It extends ActiveAndroid's Model base class, and
 * every accessor stores or returns its String field unchanged.
 */
package com.galdefen.platform.bean;

import com.activeandroid.Model;

public class MadAngelsCaseMyEntryItemBean extends Model {

    /**
     * Identifier for the entry, kept as a string like every other field, so values that look
     * numeric are never parsed here.
     */
    String no;

    String projectName;
    String logo;
    String synopsis;
    /**
     * Planned and current capital both arrive as text, so any arithmetic or comparison between
     * them needs parsing by the caller.
     */
    String planCapital;
    String currentCapital;
    String statusColor;
    String statusName;

    public String getStatusColor() {
        return statusColor;
    }

    public void setStatusColor(String statusColor) {
        this.statusColor = statusColor;
    }

    public String getProjectName() {
        return projectName;
    }

    public String getNo() {
        return no;
    }

    public void setNo(String no) {
        this.no = no;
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

    public String getCurrentCapital() {
        return currentCapital;
    }

    public void setCurrentCapital(String currentCapital) {
        this.currentCapital = currentCapital;
    }

    public String getStatusName() {
        return statusName;
    }

    public void setStatusName(String statusName) {
        this.statusName = statusName;
    }
}
