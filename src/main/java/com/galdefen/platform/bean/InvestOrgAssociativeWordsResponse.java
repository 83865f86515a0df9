package com.galdefen.platform.bean;

import com.galdefen.base.bean.BaseListResponse;

/**
 * 更多-投资机构-机构联想词
 */
public class InvestOrgAssociativeWordsResponse extends BaseListResponse<InvestOrgAssociativeWordsItemBean> {
}
