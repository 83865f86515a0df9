/*
 * List response typed to SeekReportResponseItemBean; all behavior is inherited.
 */
package com.galdefen.platform.bean;

import com.galdefen.base.bean.BaseListResponse;

public class SeekReportResponse extends BaseListResponse<SeekReportResponseItemBean>{
}
