/*
 * Single-order Alipay contract, fixing BaseAlipayAction's type to the order parameters response.
 */
package com.galdefen.platform.action;

import com.galdefen.platform.bean.EntsvcOrderPayAlipayParamsResponse;

public interface IEnterpriceServiceOrderPayAction extends BaseAlipayAction<EntsvcOrderPayAlipayParamsResponse> {
}
