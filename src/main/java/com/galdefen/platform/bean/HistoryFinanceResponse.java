package com.galdefen.platform.bean;

import com.galdefen.base.bean.BaseResponse;

/**
 * 融资史列表（用于：我是创业者时我的融资史，我是投资人时我投资过的融资史）
 */
public class HistoryFinanceResponse extends BaseResponse {
}
