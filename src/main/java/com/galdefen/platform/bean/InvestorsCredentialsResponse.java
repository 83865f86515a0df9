package com.galdefen.platform.bean;

import com.galdefen.base.bean.BaseResponse;

/**
 * 投资人申请3（证件信息）
 */
public class InvestorsCredentialsResponse extends BaseResponse {
}
