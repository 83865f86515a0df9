package com.galdefen.platform.bean;

import com.galdefen.base.bean.BaseResponse;

/**
 * 功能: 企业服务取消订单
 */
public class EnterpriceServiceOrderCancelResponse extends BaseResponse {
}
