/*
 * Carries an application's detail response: company, title, working years, introduction, vcard,
 * review flags with a failure cause, and a list of field entries. Text values stay strings. Two
 * helpers, getWorkingYearNumber and FieldsBean.getFieldIdNumber, turn numeric strings into ints
 * and map null to 0.
 */
package com.galdefen.platform.bean;

import com.galdefen.base.bean.BaseResponse;

import java.util.List;

/**
 * 牛人认证申请详情
 */

public class NiurenGetResponse extends BaseResponse {

    private String company;
    private String title;
    private String workingYear;
    private String introduction;
    private String vcard;
    /**
     * review and reviewResult are primitives, so both read false when the payload omits them.
     */
    private boolean review;
    private boolean reviewResult;
    private String reviewFailureCause;

    /**
     * Stays null if the payload carries no list; getFields returns the stored reference, so edits
     * made through it change this object.
     */
    private List<FieldsBean> fields;

    public String getCompany() {
        return company;
    }

    public void setCompany(String company) {
        this.company = company;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getWorkingYear() {
        return workingYear;
    }

    /**
     * Converts workingYear with Integer.parseInt: null gives 0 and "5" gives 5, while an empty or
     * non-numeric string throws NumberFormatException because nothing catches it.
     */
    public int getWorkingYearNumber(){
        return workingYear == null ? 0 : Integer.parseInt(workingYear);
    }
    public void setWorkingYear(String workingYear) {
        this.workingYear = workingYear;
    }

    public String getIntroduction() {
        return introduction;
    }

    public void setIntroduction(String introduction) {
        this.introduction = introduction;
    }

    public String getVcard() {
        return vcard;
    }

    public void setVcard(String vcard) {
        this.vcard = vcard;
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

    public String getReviewFailureCause() {
        return reviewFailureCause;
    }

    public void setReviewFailureCause(String reviewFailureCause) {
        this.reviewFailureCause = reviewFailureCause;
    }

    public List<FieldsBean> getFields() {
        return fields;
    }

    public void setFields(List<FieldsBean> fields) {
        this.fields = fields;
    }

    /**
     * One entry of the fields list, holding an id and a display name as strings.
     */
    public static class FieldsBean {
        private String fieldId;
        private String fieldName;

        public String getFieldId() {
            return fieldId;
        }

        public void setFieldId(String fieldId) {
            this.fieldId = fieldId;
        }

        /**
         * Same conversion as getWorkingYearNumber: a null fieldId gives 0, "12" gives 12, and
         * other non-numeric text throws NumberFormatException.
         */
        public int getFieldIdNumber(){
            return fieldId == null ? 0 :Integer.parseInt(fieldId) ;
        }

        public String getFieldName() {
            return fieldName;
        }

        public void setFieldName(String fieldName) {
            this.fieldName = fieldName;
        }
    }
}
