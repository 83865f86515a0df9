package com.galdefen.platform.bean;

import com.galdefen.base.bean.BaseResponse;

/**
 * 申请专家团
 */
public class ExpertApplyResponse extends BaseResponse {
}
