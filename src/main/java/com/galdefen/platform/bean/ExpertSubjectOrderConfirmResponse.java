package com.galdefen.platform.bean;

import com.galdefen.base.bean.BaseResponse;

/**
 * 功能: 确认课题订单(/Subject/Order/Confirm)的返回, 只用到信封字段.
 */
public class ExpertSubjectOrderConfirmResponse extends BaseResponse {
}
