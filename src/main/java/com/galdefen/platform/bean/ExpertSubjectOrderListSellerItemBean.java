package com.galdefen.platform.bean;

/**
 * 专家课题订单列表(卖家)
 */
public class ExpertSubjectOrderListSellerItemBean extends ExpertSubjectOrderListItemBean{
}
