package com.galdefen.platform.bean;

import com.galdefen.base.bean.BaseListResponse;

/**
 * 专家课题订单列表(买家)
 */
public class ExpertSubjectOrderListBuyerResponse extends BaseListResponse<ExpertSubjectOrderListBuyerItemBean>{
}
