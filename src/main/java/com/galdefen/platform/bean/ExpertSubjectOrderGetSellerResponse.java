package com.galdefen.platform.bean;

/**
 *  获取专家课题订单详情(卖家)
 */
public class ExpertSubjectOrderGetSellerResponse extends ExpertSubjectOrderGetResponse{
}
