/*
 * List response carrying EntsvcGoodsTypeChooseListItemBean items, with no fields of its own.
 */
package com.galdefen.platform.bean;

import com.galdefen.base.bean.BaseListResponse;

public class EntsvcGoodsTypeChooseListResponse extends BaseListResponse<EntsvcGoodsTypeChooseListItemBean> {
}
