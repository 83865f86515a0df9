package com.galdefen.platform.bean;

import com.galdefen.base.bean.BaseResponse;

/**
 * 创业孵化
 */
public class EntryHatchResponse extends BaseResponse {
}
