/*
 * Buyer-side and seller-side order detail share this one shape: order text, buyer identity and two
 * timestamps, all kept as strings. The numeric order status comes from the parent envelope rather
 * than from a field here, unlike the order-list row, which parses its own status string.
 */
package com.galdefen.platform.bean;

import com.galdefen.base.bean.BaseResponse;

/**
 * 功能: 课题订单详情(/Subject/Order/Get/Buyer, /Subject/Order/Get/Seller).
 * 订单状态是响应里的 status(BaseResponse.getStatus()).
 */
public class ExpertSubjectOrderGetResponse extends BaseResponse {

    private String orderId;
    private String title;
    private String statusName;
    private String price;
    /**
     * A string like the other counts, so do any arithmetic only after parsing.
     */
    private String orderCount;
    /**
     * A caller formatting this must parse it first. The unit of the timestamp is not fixed by this
     * class.
     */
    private String meetTime;// 约见时间, 时间戳
    private String questions;// 要请教的问题
    private String introduction;// 个人介绍
    private String buyerUid;
    private String buyerName;
    private String createTime;// 下单时间, 时间戳
    /**
     * A display name only; no payment-method id is carried.
     */
    private String payMethodName;

    public String getOrderId() {
        return orderId;
    }

    public String getTitle() {
        return title;
    }

    public String getStatusName() {
        return statusName;
    }

    public String getPrice() {
        return price;
    }

    public String getOrderCount() {
        return orderCount;
    }

    public String getMeetTime() {
        return meetTime;
    }

    public String getQuestions() {
        return questions;
    }

    public String getIntroduction() {
        return introduction;
    }

    public String getBuyerUid() {
        return buyerUid;
    }

    public String getBuyerName() {
        return buyerName;
    }

    public String getCreateTime() {
        return createTime;
    }

    public String getPayMethodName() {
        return payMethodName;
    }
}
