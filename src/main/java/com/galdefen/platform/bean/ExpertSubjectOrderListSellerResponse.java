package com.galdefen.platform.bean;

import com.galdefen.base.bean.BaseListResponse;

/**
 * 专家课题订单列表(卖家)
 */
public class ExpertSubjectOrderListSellerResponse extends BaseListResponse<ExpertSubjectOrderListSellerItemBean> {
}
