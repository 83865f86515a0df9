package com.galdefen.platform.bean;

import com.galdefen.base.bean.BaseResponse;

/**
 * 功能: 申请入驻孵化器(/Incubator/Apply)的返回, 只用到信封字段.
 */
public class IncubatorApplyResponse extends BaseResponse {
}
