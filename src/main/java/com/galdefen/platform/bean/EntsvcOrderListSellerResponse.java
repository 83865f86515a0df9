/*
 * List response carrying EntsvcOrderListSellerItemBean items, with no fields of its own.
 */
package com.galdefen.platform.bean;

import com.galdefen.base.bean.BaseListResponse;

public class EntsvcOrderListSellerResponse extends BaseListResponse<EntsvcOrderListSellerItemBean> {
}
