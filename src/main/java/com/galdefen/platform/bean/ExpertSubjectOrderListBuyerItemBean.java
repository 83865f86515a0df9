package com.galdefen.platform.bean;

/**
 * 专家课题订单列表(买家)
 */
public class ExpertSubjectOrderListBuyerItemBean extends ExpertSubjectOrderListItemBean{
}
