package com.galdefen.platform.bean;

import com.galdefen.base.bean.BaseListResponse;

/**
 * 用来表示 投资机构查找的list
 */
public class OrganizationListResponse extends BaseListResponse<InvestOrgListItemBean> {

}
