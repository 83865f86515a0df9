package com.galdefen.platform.bean;

import com.galdefen.base.bean.BaseListResponse;

/**
 * 疯狂天使申请
 */
public class MadAngelSwriteApplyResponse extends BaseListResponse<MadAngelSwriteApplyItemBean>{
}
