/*
 * Read-only row of a buyer's service-order list. Price, status and time stay as text, and the
 * status is also offered as a number for branching.
 */
package com.galdefen.platform.bean;

import com.activeandroid.Model;

/**
 * 功能: 企业服务订单列表条目(/Entsvc/Order/List/Buyer 的 list 元素).
 */
public class EntsvcOrderListBuyerItemBean extends Model {

    private String orderID;
    private String batchOrderID;
    private String orderName;
    private String price;
    private String orderStatus;// 订单状态
    private String orderStatusName;
    private String createTime;// 下单时间, 时间戳

    public String getOrderID() {
        return orderID;
    }

    public String getBatchOrderID() {
        return batchOrderID;
    }

    public String getOrderName() {
        return orderName;
    }

    public String getPrice() {
        return price;
    }

    public String getOrderStatusName() {
        return orderStatusName;
    }

    public String getCreateTime() {
        return createTime;
    }

    /**
     * 订单状态的数值; 为 null 时返回 0, 不是整数时抛 NumberFormatException.
     */
    public int getOrderStatusNumber() {
        // "3" gives 3, while a missing status also gives 0, so 0 can mean absent; "" or "3.0"
        // throws.
        return orderStatus == null ? 0 : Integer.parseInt(orderStatus);
    }
}
