package com.galdefen.platform.bean;

import com.galdefen.base.bean.BaseListResponse;

/**
 * 孵化器列表详情
 */
public class IncubatorListResponse extends BaseListResponse<IncubatorListItemBean>{
}
