package com.galdefen.platform.bean;

import com.galdefen.base.bean.BaseResponse;

/**
 * 功能: 创建课题订单(/Subject/Order/Create)的返回: 订单号和订单状态.
 */
public class ExpertSubjectOrderCreateResponse extends BaseResponse {

    private String orderId;

    public String getOrderId() {
        return orderId;
    }

    /**
     * 订单状态, 即响应里的 status(与订单详情一样, 由 BaseResponse 读取), 用作订单页的步骤.
     */
    public int getStatusNumber() {
        return getStatus();
    }
}
