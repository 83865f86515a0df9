package com.galdefen.platform.bean;

import com.galdefen.base.bean.BaseResponse;

/**
 * 功能: 企业服务支付错误
 */

public class EnterpriceServiceOrderPayFailResponse extends BaseResponse {
}
