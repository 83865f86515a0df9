package com.galdefen.platform.bean;

import com.galdefen.base.bean.BaseResponse;

/**
 * 功能: 项目介绍 response字段
 */
public class ChinaIdeaProjectIntroduceResponse extends BaseResponse {
}
