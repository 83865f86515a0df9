/*
 * Plain object holding a detail link and a subject count as strings; unlike the sibling item
 * beans, it does not extend Model.
 */
package com.galdefen.platform.bean;

public class UserPersonalNiurenItemBean {
    String detailLink;
    String subjectCount;

    public String getDetailLink() {
        return detailLink;
    }

    public void setDetailLink(String detailLink) {
        this.detailLink = detailLink;
    }

    public String getSubjectCount() {
        return subjectCount;
    }

    public void setSubjectCount(String subjectCount) {
        this.subjectCount = subjectCount;
    }
}
