/*
 * Common parent of the order-list rows. It keeps the status as a raw string and exposes it through
 * a parsing accessor.
 */
package com.galdefen.platform.bean;

import com.activeandroid.Model;

/**
 * 功能: 课题订单列表条目(买家/卖家列表条目的共同父类).
 */
public class ExpertSubjectOrderListItemBean extends Model {

    private String orderId;
    private String title;
    private String price;
    private String status;// 订单状态
    private String statusName;
    private String createTime;// 下单时间, 时间戳

    public String getOrderId() {
        return orderId;
    }

    public String getTitle() {
        return title;
    }

    public String getPrice() {
        return price;
    }

    public String getStatusName() {
        return statusName;
    }

    public String getCreateTime() {
        return createTime;
    }

    /**
     * 订单状态的数值; 为 null 时返回 0, 不是整数时抛 NumberFormatException.
     */
    public int getStatusNumber() {
        // Example: status "2" gives 2 and null gives 0, while "2a" throws instead of falling back
        // to 0.
        return status == null ? 0 : Integer.parseInt(status);
    }
}
