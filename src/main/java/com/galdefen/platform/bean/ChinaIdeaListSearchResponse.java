package com.galdefen.platform.bean;

import com.galdefen.base.bean.BaseListResponse;

/**
 * 功能: 查找项目
 */
public class ChinaIdeaListSearchResponse extends BaseListResponse<ChinaIdeaListSearchItemBean> {
}
