/*
 * Header data for one investor's page, plus whether they are already followed.
 */
package com.galdefen.platform.bean;

import com.galdefen.base.bean.BaseResponse;

/**
 * 功能: 投资人详情(/Investor/Detail/App)的头部信息和关注状态.
 */
public class InvestorDetailResponse extends BaseResponse {

    private String name;
    private String avatar;
    private String title;// 职位
    private String orgShortName;// 机构简称
    private String imId;// 环信id
    /**
     * The getter isIsFocus strips its is prefix under bean naming, so a serializer that maps by
     * getter sees the property as isFocus. The flag is false if never set.
     */
    private boolean isFocus;// 是否已关注

    public String getName() {
        return name;
    }

    public String getAvatar() {
        return avatar;
    }

    public String getTitle() {
        return title;
    }

    public String getOrgShortName() {
        return orgShortName;
    }

    public String getImId() {
        return imId;
    }

    public boolean isIsFocus() {
        return isFocus;
    }
}
