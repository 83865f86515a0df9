/*
 * A base user card for follower rows. The follow-list row inherits it and adds a detail link. All
 * fields here are read-only strings.
 */
package com.galdefen.platform.bean;

import com.activeandroid.Model;

/**
 * 功能: 我的粉丝列表条目(/User/Fans/List 的 list 元素): 一个用户的名片.
 */
public class MyFansResponseItem extends Model {

    /**
     * The fields are private, so the subclasses in the follow lists read them only through these
     * getters.
     */
    private String uid;
    private String name;
    private String avatar;
    private String orgName;// 所在机构
    private String title;// 职位
    private String desc;// 签名/简介

    public String getUid() {
        return uid;
    }

    public String getName() {
        return name;
    }

    public String getAvatar() {
        return avatar;
    }

    public String getOrgName() {
        return orgName;
    }

    public String getTitle() {
        return title;
    }

    public String getDesc() {
        return desc;
    }
}
