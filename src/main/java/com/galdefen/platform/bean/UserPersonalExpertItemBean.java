/*
 * Stores an item with a detail link, a uid and a subject count, all as strings. As a Model
 * subclass, it inherits ActiveAndroid's base class.
 */
package com.galdefen.platform.bean;

import com.activeandroid.Model;

public class UserPersonalExpertItemBean extends Model {
    String detailLink;
    String uid;
    /**
     * subjectCount is kept as text, and nothing in this class parses it.
     */
    String subjectCount;

    public String getDetailLink() {
        return detailLink;
    }

    public void setDetailLink(String detailLink) {
        this.detailLink = detailLink;
    }

    public String getUid() {
        return uid;
    }

    public void setUid(String uid) {
        this.uid = uid;
    }

    public String getSubjectCount() {
        return subjectCount;
    }

    public void setSubjectCount(String subjectCount) {
        this.subjectCount = subjectCount;
    }
}
