/*
 * List response typed to UserRedbagItemBean, with no added members.
 */
package com.galdefen.platform.bean;

import com.galdefen.base.bean.BaseListResponse;

public class UserRedbagListResponse extends BaseListResponse<UserRedbagItemBean> {
}
