package com.galdefen.platform.bean;

import com.galdefen.base.bean.BaseResponse;

/**
 * 功能: 个人认证提交response字段
 */
public class CertificationResponse extends BaseResponse {
}
