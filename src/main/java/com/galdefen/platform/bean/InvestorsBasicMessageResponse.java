package com.galdefen.platform.bean;

import com.galdefen.base.bean.BaseResponse;

/**
 * 投资人申请1（基本信息）
 */
public class InvestorsBasicMessageResponse extends BaseResponse {
}
