package com.galdefen.platform.bean;

import com.galdefen.base.bean.BaseListResponse;

/**
 * 功能: 大赛接口response字段
 */

public class ContestListResponse extends BaseListResponse<ContestListItemBean> {
}
