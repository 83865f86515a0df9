package com.galdefen.platform.bean;

import com.galdefen.base.bean.BaseListResponse;

/**
 * 功能: 企业服务 地区
 */

public class EnterpriseServiceLocationListResponse extends BaseListResponse<EntsvcGoodsLocationListItemBean> {
}
