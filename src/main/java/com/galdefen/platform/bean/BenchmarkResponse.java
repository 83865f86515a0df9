package com.galdefen.platform.bean;

import com.galdefen.base.bean.BaseResponse;

/**
 * 功能：对标企业提交response字段
 */
public class BenchmarkResponse extends BaseResponse {
}
