package com.galdefen.platform.bean;

import com.galdefen.base.bean.BaseResponse;

/**
 * 功能: 项目参与
 */
public class ChinaIdeaParticipateDetailResponse extends BaseResponse {
}
