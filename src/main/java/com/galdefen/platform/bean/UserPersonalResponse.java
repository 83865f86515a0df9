/*
 * Carries a user's personal page: identity and profile text, a chat id, the project count, and
 * three certification flags, each with a matching detail object. Flags and detail objects are
 * separate fields read through separate getters.
 */
package com.galdefen.platform.bean;

import com.galdefen.base.bean.BaseResponse;

/**
 * 功能: 用户个人主页(/User/Detail): 基本信息、项目数和三种认证(投资人、专家、牛人)及其详情入口.
 */
public class UserPersonalResponse extends BaseResponse {

    private String uid;
    private String name;
    private String avatar;
    private String signature;
    private String cityName;
    private String imId;// 环信id
    /**
     * The count is a string, so show it as is or parse it before doing arithmetic.
     */
    private String projectCount;// 项目数
    /**
     * Each flag is read on its own; nothing here checks that the matching detail object below is
     * present, so test that object before use.
     */
    private boolean isInvestor;// 是否认证投资人
    private boolean isExpert;// 是否认证专家
    private boolean isNiuren;// 是否认证牛人
    private UserPersonalInvestorItemBean investor;
    private UserPersonalExpertItemBean expertList;// 专家信息(单个对象)
    private UserPersonalNiurenItemBean niuren;

    public String getUid() {
        return uid;
    }

    public String getName() {
        return name;
    }

    public String getAvatar() {
        return avatar;
    }

    public String getSignature() {
        return signature;
    }

    public String getCityName() {
        return cityName;
    }

    public String getImId() {
        return imId;
    }

    public String getProjectCount() {
        return projectCount;
    }

    public boolean isInvestor() {
        return isInvestor;
    }

    public boolean isExpert() {
        return isExpert;
    }

    public boolean isNiuren() {
        return isNiuren;
    }

    public UserPersonalInvestorItemBean getInvestor() {
        return investor;
    }

    public UserPersonalExpertItemBean getExpertList() {
        return expertList;
    }

    public UserPersonalNiurenItemBean getNiuren() {
        return niuren;
    }
}
