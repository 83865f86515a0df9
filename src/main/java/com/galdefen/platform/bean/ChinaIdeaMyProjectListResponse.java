package com.galdefen.platform.bean;

import com.galdefen.base.bean.BaseResponse;

/**
 * 功能: 我的项目列表
 */
public class ChinaIdeaMyProjectListResponse extends BaseResponse {
}
