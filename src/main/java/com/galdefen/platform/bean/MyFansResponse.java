package com.galdefen.platform.bean;

import com.galdefen.base.bean.BaseListResponse;

/**
 * 用来表示 粉丝---consult
 */
public class MyFansResponse extends BaseListResponse<MyFansResponseItem>{

}
