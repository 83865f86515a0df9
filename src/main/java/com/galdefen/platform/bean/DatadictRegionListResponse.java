package com.galdefen.platform.bean;

import com.galdefen.base.bean.BaseListResponse;

/**
 * 功能: 查地区字典表响应response
 */
public class DatadictRegionListResponse extends BaseListResponse<DatadictRegionListItemBean> {
}
