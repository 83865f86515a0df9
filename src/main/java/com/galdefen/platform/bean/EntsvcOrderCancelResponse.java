package com.galdefen.platform.bean;

/**
 * 功能: 取消企业服务订单(/Entsvc/Order/Cancel)的返回: 新的订单状态名.
 */
public class EntsvcOrderCancelResponse extends OrderStatusEntsvcResponse {
}
