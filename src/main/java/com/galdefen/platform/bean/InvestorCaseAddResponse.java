/*
 * Adds only the created case's id to the response envelope.
 */
package com.galdefen.platform.bean;

import com.galdefen.base.bean.BaseResponse;

/**
 * 功能: 添加投资案例(/Investor/Case/Add)的返回: 新案例的 id.
 */
public class InvestorCaseAddResponse extends BaseResponse {

    private String caseId;

    public String getCaseId() {
        return caseId;
    }
}
