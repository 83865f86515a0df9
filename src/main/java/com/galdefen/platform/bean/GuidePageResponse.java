package com.galdefen.platform.bean;

import com.galdefen.base.bean.BaseResponse;

/**
 * 引导页
 */
public class GuidePageResponse extends BaseResponse {
}
