/*
 * Carries the discovery page payload: a list of banner items and seven count fields, each reached
 * through a plain getter and setter pair. Setters store the given reference directly, so the list
 * passed to setBanners is the same one later returned by getBanners.
 */
package com.galdefen.platform.bean;

import com.galdefen.base.bean.BaseResponse;

import java.util.List;

public class FindResponse extends BaseResponse {
    /**
     * Null until setBanners is called.
     */
    List<FindItemBean> banners;
    /**
     * All seven counts are kept as String, so they are shown exactly as received; any arithmetic
     * or comparison needs parsing first, and a count never set reads null.
     */
    String projectCount;
    String expertCount;
    String incubatorCount;
    String investorCount;
    String investOrgCount;
    String niurenCount;
    String crazyAngelCount;

    public List<FindItemBean> getBanners() {
        return banners;
    }

    public void setBanners(List<FindItemBean> banners) {
        this.banners = banners;
    }

    public String getCrazyAngelCount() {
        return crazyAngelCount;
    }

    public void setCrazyAngelCount(String crazyAngelCount) {
        this.crazyAngelCount = crazyAngelCount;
    }

    public String getExpertCount() {
        return expertCount;
    }

    public void setExpertCount(String expertCount) {
        this.expertCount = expertCount;
    }

    public String getIncubatorCount() {
        return incubatorCount;
    }

    public void setIncubatorCount(String incubatorCount) {
        this.incubatorCount = incubatorCount;
    }

    public String getInvestorCount() {
        return investorCount;
    }

    public void setInvestorCount(String investorCount) {
        this.investorCount = investorCount;
    }

    public String getInvestOrgCount() {
        return investOrgCount;
    }

    public void setInvestOrgCount(String investOrgCount) {
        this.investOrgCount = investOrgCount;
    }

    public String getNiurenCount() {
        return niurenCount;
    }

    public void setNiurenCount(String niurenCount) {
        this.niurenCount = niurenCount;
    }

    public String getProjectCount() {
        return projectCount;
    }

    public void setProjectCount(String projectCount) {
        this.projectCount = projectCount;
    }
}
