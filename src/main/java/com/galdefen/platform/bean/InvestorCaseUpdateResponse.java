/*
 * Same shape as the add response: the envelope plus the id of the updated case.
 */
package com.galdefen.platform.bean;

import com.galdefen.base.bean.BaseResponse;

/**
 * 功能: 修改投资案例(/Investor/Case/Update)的返回: 案例 id.
 */
public class InvestorCaseUpdateResponse extends BaseResponse {

    private String caseId;

    public String getCaseId() {
        return caseId;
    }
}
