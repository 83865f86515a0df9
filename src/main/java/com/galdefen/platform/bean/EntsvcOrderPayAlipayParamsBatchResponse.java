package com.galdefen.platform.bean;

/**
 * 批量支付返回的字符串
 */
public class EntsvcOrderPayAlipayParamsBatchResponse extends AlipayParamsResponse {
}
