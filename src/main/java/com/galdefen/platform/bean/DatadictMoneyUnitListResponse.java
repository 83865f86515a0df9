package com.galdefen.platform.bean;

import com.galdefen.base.bean.BaseListResponse;

/**
 * 功能: 查货币单位字典表响应response
 */
public class DatadictMoneyUnitListResponse extends BaseListResponse<DatadictMoneyUnitListItemBean> {
}
