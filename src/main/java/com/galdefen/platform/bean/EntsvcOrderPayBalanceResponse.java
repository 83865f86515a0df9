package com.galdefen.platform.bean;

import com.galdefen.base.bean.BaseResponse;

/**
 * 功能: 余额支付企业服务订单(/Entsvc/Order/Pay/Balance/Batch)的返回, 只用到信封字段.
 */
public class EntsvcOrderPayBalanceResponse extends BaseResponse {
}
