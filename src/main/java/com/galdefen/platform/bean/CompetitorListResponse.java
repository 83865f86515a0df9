package com.galdefen.platform.bean;

import com.galdefen.base.bean.BaseResponse;

/**
 * 功能: 企业分类response字段
 */
public class CompetitorListResponse extends BaseResponse {
}
