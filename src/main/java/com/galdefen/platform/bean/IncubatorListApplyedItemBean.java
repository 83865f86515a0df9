/*
 * Describes one incubator application in the applied list: no, uid, incubator and branch ids, the
 * application time, two review flags, and the incubator's name, logo and branch city and address.
 * It extends BaseResponse, so each item also carries whatever that type declares, and
 * IncubatorListApplyedResponse lists these items. Every field is private and reached only through
 * its getter and setter.
 */
package com.galdefen.platform.bean;

import com.galdefen.base.bean.BaseResponse;

public class IncubatorListApplyedItemBean extends BaseResponse{
    private String no;
    private String uid;
    private String incubatorId;
    private String branchId;
    /**
     * Kept as a String, so no date parsing or validation happens here.
     */
    private String applyTime;
    /**
     * Primitive booleans default to false when never set, so a false review or reviewResult does
     * not show whether the value was ever assigned.
     */
    private boolean review;
    private boolean reviewResult;
    private String name;
    private String logo;
    private String branchCityName;
    private String branchAddress;

    public String getNo() {
        return no;
    }

    public void setNo(String no) {
        this.no = no;
    }

    public String getUid() {
        return uid;
    }

    public void setUid(String uid) {
        this.uid = uid;
    }

    public String getIncubatorId() {
        return incubatorId;
    }

    public void setIncubatorId(String incubatorId) {
        this.incubatorId = incubatorId;
    }

    public String getBranchId() {
        return branchId;
    }

    public void setBranchId(String branchId) {
        this.branchId = branchId;
    }

    public String getApplyTime() {
        return applyTime;
    }

    public void setApplyTime(String applyTime) {
        this.applyTime = applyTime;
    }

    public boolean isReview() {
        return review;
    }

    public void setReview(boolean review) {
        this.review = review;
    }

    public boolean isReviewResult() {
        return reviewResult;
    }

    public void setReviewResult(boolean reviewResult) {
        this.reviewResult = reviewResult;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getLogo() {
        return logo;
    }

    public void setLogo(String logo) {
        this.logo = logo;
    }

    public String getBranchCityName() {
        return branchCityName;
    }

    public void setBranchCityName(String branchCityName) {
        this.branchCityName = branchCityName;
    }

    public String getBranchAddress() {
        return branchAddress;
    }

    public void setBranchAddress(String branchAddress) {
        this.branchAddress = branchAddress;
    }
}
