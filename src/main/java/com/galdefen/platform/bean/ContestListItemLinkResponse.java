package com.galdefen.platform.bean;

import com.galdefen.base.bean.BaseResponse;

/**
 * 功能:获取大赛链接
 */
public class ContestListItemLinkResponse extends BaseResponse {
}
