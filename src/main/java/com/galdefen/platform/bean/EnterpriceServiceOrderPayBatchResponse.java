package com.galdefen.platform.bean;

import com.galdefen.base.bean.BaseResponse;

/**
 * 功能: 批次支付
 */
public class EnterpriceServiceOrderPayBatchResponse extends BaseResponse {
}
