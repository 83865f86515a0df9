package com.galdefen.platform.bean;

import com.galdefen.base.bean.BaseResponse;

/**
 * 功能: 创建项目并参与 response字段
 */
public class ChinaIdeaProjectCreateAndParticipateResponse extends BaseResponse {
}
