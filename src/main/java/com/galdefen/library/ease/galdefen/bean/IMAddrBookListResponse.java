/*
 * Specializes the shared list response base type so that its items are address-book item beans.
 */
package com.galdefen.library.ease.galdefen.bean;

import com.galdefen.base.bean.BaseListResponse;

public class IMAddrBookListResponse extends BaseListResponse<IMAddrBookListItemBean> {
}
