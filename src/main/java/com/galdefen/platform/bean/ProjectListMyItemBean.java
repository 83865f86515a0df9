/*
 * Stores one project list entry: descriptive strings, a nested financing plan and three flags.
 * Values come in through the setters or through the protected constructor, which reads them from
 * an Android Parcel in a fixed order. Apart from that constructor, the class only stores and
 * returns what it is given, with no checks or conversions.
 */
package com.galdefen.platform.bean;

import android.os.Parcel;

import com.activeandroid.Model;

/**
 * Extends ActiveAndroid's Model base class; every field here is a plain private member reached
 * only through its accessors.
 */
public class ProjectListMyItemBean extends Model{

    private String projectId;
    private String projectName;
    private String synopsis;
    private String logo;
    private String stageName;
    private String industryCategoryName;
    private String cityName;
    /**
     * Carries its own stageName, separate from the top-level stageName field; nothing in this
     * class copies one to the other or keeps them equal.
     */
    private ProjectFinancingPlanBean projectFinancingPlan;
    /**
     * The three flags are primitive booleans, so any flag that is never set reads as false rather
     * than null.
     */
    private boolean apply;
    private boolean review;
    private boolean reviewResult;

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

    public ProjectFinancingPlanBean getProjectFinancingPlan() {
        return projectFinancingPlan;
    }

    public void setProjectFinancingPlan(ProjectFinancingPlanBean projectFinancingPlan) {
        this.projectFinancingPlan = projectFinancingPlan;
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

    public boolean isReviewResult() {
        return reviewResult;
    }

    public void setReviewResult(boolean reviewResult) {
        this.reviewResult = reviewResult;
    }

    /**
     * Parcel reads are positional: seven strings followed by three bytes, in exactly this order.
     * The order must match the sequence in which the parcel was written; reordering or inserting a
     * read shifts every later field onto the wrong value.
     */
    protected ProjectListMyItemBean(Parcel in) {
        projectId = in.readString();
        projectName = in.readString();
        synopsis = in.readString();
        logo = in.readString();
        stageName = in.readString();
        industryCategoryName = in.readString();
        cityName = in.readString();
        // Each boolean travels as one byte: 0 reads as false and any other value, such as 1 or -1,
        // reads as true.
        apply = in.readByte() != 0;
        review = in.readByte() != 0;
        reviewResult = in.readByte() != 0;
    }

    /**
     * Static nested class, so it needs no enclosing ProjectListMyItemBean instance, and unlike its
     * outer class it does not extend Model.
     */
    public static class ProjectFinancingPlanBean {

        private String stageName;

        public String getStageName() {
            return stageName;
        }

        public void setStageName(String stageName) {
            this.stageName = stageName;
        }


    }
}
