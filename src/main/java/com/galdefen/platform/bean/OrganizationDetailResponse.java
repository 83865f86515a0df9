/*
 * Holds read-only organisation fields for sharing, plus a collected flag.
 */
package com.galdefen.platform.bean;

import com.galdefen.base.bean.BaseResponse;

/**
 * 投资机构详情(/InvestOrg/Detail/App): 分享用的机构信息和是否已收藏
 */
public class OrganizationDetailResponse extends BaseResponse {

    private String orgId;
    private String shortName;
    private String fullName;
    private String logo;
    /**
     * A primitive, so it is false when never set. The getter isIsCollect gives it the bean
     * property name isCollect.
     */
    private boolean isCollect;

    public String getOrgId() {
        return orgId;
    }

    public String getShortName() {
        return shortName;
    }

    public String getFullName() {
        return fullName;
    }

    public String getLogo() {
        return logo;
    }

    public boolean isIsCollect() {
        return isCollect;
    }
}
