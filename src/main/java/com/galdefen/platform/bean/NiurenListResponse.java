package com.galdefen.platform.bean;

import com.galdefen.base.bean.BaseListResponse;

/**
 * 用来表示 找牛人 信息流
 */
public class NiurenListResponse extends BaseListResponse<NiurenListItemBean>{
}
