package com.galdefen.platform.bean;

import com.galdefen.base.bean.BaseListResponse;

/**
 * 用来表示 我的关注---我的项目list
 */
public class MyCollectsResponse extends BaseListResponse<MyCollectsItemBean>{

}
