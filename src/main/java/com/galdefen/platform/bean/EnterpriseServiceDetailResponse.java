package com.galdefen.platform.bean;

/**
 * 功能: 企业服务商品详情
 */
public class EnterpriseServiceDetailResponse extends EntsvcGoodsDetailResponse {

}
