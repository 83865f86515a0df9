/*
 * Inherits everything from AlipayParamsResponse under a separate type name.
 */
package com.galdefen.platform.bean;

public class SubjectOrderPayAlipayParamsResponse extends AlipayParamsResponse {
}
