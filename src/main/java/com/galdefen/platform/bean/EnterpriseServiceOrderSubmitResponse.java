package com.galdefen.platform.bean;

import com.galdefen.base.bean.BaseResponse;

/**
 * 功能: 提交企业服务订单
 */
public class EnterpriseServiceOrderSubmitResponse extends BaseResponse {
}
