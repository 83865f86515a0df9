/*
 * Each instance holds one expert list row as plain strings. The fields are package-private and
 * this class has no setters, so only code in the same package (such as the home-page subclass's
 * setters) can write them. Every getter returns its field unchanged.
 */
package com.galdefen.platform.bean;

import com.activeandroid.Model;

/**
 * 功能: 专家列表条目(/Expert/List 的 list 元素).
 * 字段包内可见, 首页专家条目 HomeExpertItemBean 直接设置它们.
 */
public class ExpertListItemBean extends Model {

    String uid;
    String name;
    String avatar;
    String title;// 职位, 可能是 "职位1/职位2"
    String company;
    String cityName;
    String subjectTitle;// 课题名
    /**
     * Kept as a string, so a caller that needs a number must parse it itself.
     */
    String orderCount;// 已约人次
    String detailLink;

    public String getUid() {
        return uid;
    }

    public String getName() {
        return name;
    }

    public String getAvatar() {
        return avatar;
    }

    public String getTitle() {
        return title;
    }

    public String getCompany() {
        return company;
    }

    public String getCityName() {
        return cityName;
    }

    public String getSubjectTitle() {
        return subjectTitle;
    }

    public String getOrderCount() {
        return orderCount;
    }

    public String getDetailLink() {
        return detailLink;
    }
}
