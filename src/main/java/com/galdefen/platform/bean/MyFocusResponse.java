package com.galdefen.platform.bean;

import com.galdefen.base.bean.BaseListResponse;

/**
 * 用来表示 我的关注---consult
 */
public class MyFocusResponse extends BaseListResponse<MyFocusResponseItem>{

}
