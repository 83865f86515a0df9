/*
 * Holds the order-create reply, whose only own field is the batch order id; every other field
 * comes from BaseResponse.
 */
package com.galdefen.platform.bean;

import com.galdefen.base.bean.BaseResponse;

/**
 * 功能: 创建企业服务订单(/Entsvc/Order/Create, /Entsvc/Order/Create/Batch)的返回: 批量订单号.
 */
public class EntsvcOrderCreateResponse extends BaseResponse {

    private String batchOrderID;

    public String getBatchOrderID() {
        return batchOrderID;
    }
}
