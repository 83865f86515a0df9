package com.galdefen.platform.bean;

import com.galdefen.base.bean.BaseListResponse;

/**
 * 更多-投资机构-投资阶段筛选
 */
public class FinancingStageListResponse extends BaseListResponse<FinancingStageListItemBean> {
}
