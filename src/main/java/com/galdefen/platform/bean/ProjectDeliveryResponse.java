package com.galdefen.platform.bean;

import com.galdefen.base.bean.BaseResponse;

/**
 * 功能: 投递项目(/Project/Delivery)的返回, 只用到信封字段.
 */
public class ProjectDeliveryResponse extends BaseResponse {
}
