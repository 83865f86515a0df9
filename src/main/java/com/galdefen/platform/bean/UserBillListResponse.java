/*
 * List response typed to UserBillListItemBean; declares nothing else.
 */
package com.galdefen.platform.bean;

import com.galdefen.base.bean.BaseListResponse;

public class UserBillListResponse extends BaseListResponse<UserBillListItemBean> {
}
