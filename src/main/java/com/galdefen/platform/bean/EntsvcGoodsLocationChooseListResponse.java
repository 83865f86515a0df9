/*
 * List response carrying EntsvcGoodsLocationChooseListItemBean items, with no fields of its own.
 */
package com.galdefen.platform.bean;

import com.galdefen.base.bean.BaseListResponse;

public class EntsvcGoodsLocationChooseListResponse extends BaseListResponse<EntsvcGoodsLocationChooseListItemBean>
{
}
