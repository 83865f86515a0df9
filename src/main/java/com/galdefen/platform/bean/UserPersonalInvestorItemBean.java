/*
 * Holds a detail link, a uid and a list of category items, with package-access fields and plain
 * accessors on an ActiveAndroid Model base.
 */
package com.galdefen.platform.bean;

import com.activeandroid.Model;

import java.util.List;

public  class UserPersonalInvestorItemBean  extends Model{
    String detailLink;
    String uid;
    List<UserPersonalResponseItemInvestorCategories> categories;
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

    public List<UserPersonalResponseItemInvestorCategories> getCategories() {
        return categories;
    }

    /**
     * Stores the given list reference as is, so later changes to that list show through
     * getCategories.
     */
    public void setCategories(List<UserPersonalResponseItemInvestorCategories> categories) {
        this.categories = categories;
    }
}
