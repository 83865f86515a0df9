package com.galdefen.platform.bean;

import com.galdefen.base.bean.BaseResponse;

/**
 *
 * 我想认识他们 投资选择
 * 投资人申请
 */
public class InvestorChooseResponse extends BaseResponse {

}
