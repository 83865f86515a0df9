package com.galdefen.platform.bean;

/**
 * 单个支付  返回的字符串
 * <p/>
 * 客户端支付宝支付参数
 */
public class EntsvcOrderPayAlipayParamsResponse extends AlipayParamsResponse {
}
