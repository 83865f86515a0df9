/*
 * Same shape as the enterprise-service status response: the envelope plus a display name, with no
 * numeric status field declared.
 */
package com.galdefen.platform.bean;

import com.galdefen.base.bean.BaseResponse;

/**
 * 功能: 课题订单状态变更(/Subject/Order/Complete/Buyer, /Seller)的返回: 新的订单状态名.
 */
public class OrderStatusSubjectResponse extends BaseResponse {

    private String orderStatusName;

    public String getOrderStatusName() {
        return orderStatusName;
    }
}
