/*
 * Carries only a display name for the new status; no numeric status field is declared here.
 */
package com.galdefen.platform.bean;

import com.galdefen.base.bean.BaseResponse;

/**
 * 功能: 企业服务订单状态变更(/Entsvc/Order/Ack)的返回: 新的订单状态名.
 */
public class OrderStatusEntsvcResponse extends BaseResponse {

    private String orderStatusName;

    public String getOrderStatusName() {
        return orderStatusName;
    }
}
