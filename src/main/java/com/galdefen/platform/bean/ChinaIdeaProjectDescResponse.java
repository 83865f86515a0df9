package com.galdefen.platform.bean;

import com.galdefen.base.bean.BaseResponse;

/**
 * 功能: 项目描述
 */
public class ChinaIdeaProjectDescResponse extends BaseResponse {
}
