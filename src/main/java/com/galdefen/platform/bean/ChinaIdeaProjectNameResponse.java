package com.galdefen.platform.bean;

import com.galdefen.base.bean.BaseResponse;

/**
 * 功能: 项目名称
 */
public class ChinaIdeaProjectNameResponse extends BaseResponse {
}
