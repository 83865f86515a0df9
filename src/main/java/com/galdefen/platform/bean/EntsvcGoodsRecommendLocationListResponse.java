package com.galdefen.platform.bean;

import com.galdefen.base.bean.BaseListResponse;

/**
 * 推荐服务列表
 */
public class EntsvcGoodsRecommendLocationListResponse extends BaseListResponse<EntsvcGoodsRecommendLocationListItemBean>
{
}
