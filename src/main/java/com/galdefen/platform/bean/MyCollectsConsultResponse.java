package com.galdefen.platform.bean;

import com.galdefen.base.bean.BaseListResponse;

/**
 * 用来表示 我的机构--我的关注--有代客关注List
 */
public class MyCollectsConsultResponse extends BaseListResponse<MyCollectsConsultItemBean>{

}
