package com.galdefen.platform.bean;

import com.galdefen.base.bean.BaseListResponse;

/**
 * 推荐类型
 */
public class EntsvcGoodsTypeListResponse extends BaseListResponse<EntsvcGoodsTypeListItemBean> {
}
