package com.galdefen.platform.bean;

import com.galdefen.base.bean.BaseListResponse;

/**
 * 用来表示 我的关注--有关注机构List
 */
public class MyCollectsInvestResponse extends BaseListResponse<MyCollectsInvestItemBean>{

}
