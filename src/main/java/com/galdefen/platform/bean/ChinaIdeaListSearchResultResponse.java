package com.galdefen.platform.bean;

import com.galdefen.base.bean.BaseListResponse;

/**
 * 功能: 查找项目 结果
 */
public class ChinaIdeaListSearchResultResponse extends BaseListResponse<ChinaIdeaListSearchItemBean> {
}
