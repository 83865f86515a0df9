/*
 * List response typed to SeekReportMyListItemBean, with no added members.
 */
package com.galdefen.platform.bean;

import com.galdefen.base.bean.BaseListResponse;

public class SeekReportMyListResponse extends BaseListResponse<SeekReportMyListItemBean> {
}
