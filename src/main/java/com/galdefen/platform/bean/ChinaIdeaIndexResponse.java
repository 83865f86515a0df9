package com.galdefen.platform.bean;

import com.galdefen.base.bean.BaseResponse;

/**
 * 功能: 项目首页
 */
public class ChinaIdeaIndexResponse extends BaseResponse {
}
