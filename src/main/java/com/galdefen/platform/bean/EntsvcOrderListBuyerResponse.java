package com.galdefen.platform.bean;

import com.galdefen.base.bean.BaseListResponse;

/**
 * 企业服务  买家查看的数据列表
 */
public class
EntsvcOrderListBuyerResponse extends BaseListResponse<EntsvcOrderListBuyerItemBean> {

}
