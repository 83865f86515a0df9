package com.galdefen.platform.bean;

import com.galdefen.base.bean.BaseListResponse;

/**
 * 功能: 查文章分类字典表响应response
 */
public class DatadictArticleCategoryListResponse extends BaseListResponse<DatadictArticleCategoryListItemBean> {
}
