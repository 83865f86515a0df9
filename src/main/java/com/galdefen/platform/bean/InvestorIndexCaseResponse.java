/*
 * Declares a BaseListResponse of InvestorCaseListMyItemBean entries, with no own members.
 */
package com.galdefen.platform.bean;

import com.galdefen.base.bean.BaseListResponse;

public class InvestorIndexCaseResponse extends BaseListResponse<InvestorCaseListMyItemBean> {
}
