package com.galdefen.platform.bean;

import com.galdefen.base.bean.BaseResponse;

/**
 * 投资人申请2（兴趣偏好）
 */
public class InvestorsPreferencesResponse extends BaseResponse {
}
