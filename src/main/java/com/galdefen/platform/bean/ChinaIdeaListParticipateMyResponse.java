package com.galdefen.platform.bean;

import com.galdefen.base.bean.BaseListResponse;

/**
 * 功能: 项目列表
 */

public class ChinaIdeaListParticipateMyResponse extends BaseListResponse<ChinaIdeaListParticipateItemBean> {
}
