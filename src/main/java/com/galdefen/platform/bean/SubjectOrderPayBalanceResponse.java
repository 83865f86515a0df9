package com.galdefen.platform.bean;

import com.galdefen.base.bean.BaseResponse;

/**
 * 功能: 余额支付课题订单(/Subject/Order/Pay/Balance)的返回, 只用到信封字段.
 */
public class SubjectOrderPayBalanceResponse extends BaseResponse {
}
