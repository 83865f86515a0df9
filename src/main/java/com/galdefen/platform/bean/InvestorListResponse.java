package com.galdefen.platform.bean;

import com.galdefen.base.bean.BaseListResponse;

/**
 * 投资人列表
 */
public class InvestorListResponse extends BaseListResponse<InvestorListItemBean>{
}
