package com.galdefen.platform.bean;

/**
 *  获取专家课题订单详情(买家)
 */
public class ExpertSubjectOrderGetBuyerResponse extends ExpertSubjectOrderGetResponse{

}
