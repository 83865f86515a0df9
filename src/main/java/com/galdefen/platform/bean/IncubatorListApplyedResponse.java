/*
 * Declares a BaseListResponse typed to IncubatorListApplyedItemBean entries, adding nothing else.
 */
package com.galdefen.platform.bean;

import com.galdefen.base.bean.BaseListResponse;

public class IncubatorListApplyedResponse extends BaseListResponse<IncubatorListApplyedItemBean>{
}
