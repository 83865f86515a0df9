package com.galdefen.platform.bean;

import com.galdefen.base.bean.BaseResponse;

/**
 * 功能: 企业服务订单详情(/Entsvc/Order/Get/Buyer).
 */
public class EnterpriseServiceOrderDetailResponse extends BaseResponse {

    private String orderID;
    private String orderName;
    private String price;// 价格
    private String orderStatus;// 订单状态
    private String remarks;// 备注
    private String createTime;// 下单时间, 时间戳
    private String payMethodName;

    public String getOrderID() {
        return orderID;
    }

    public String getOrderName() {
        return orderName;
    }

    public String getRemarks() {
        return remarks;
    }

    public String getCreateTime() {
        return createTime;
    }

    public String getPayMethodName() {
        return payMethodName;
    }

    /**
     * 价格的数值, 页面用 %.2f 显示; 为 null 时返回 0, 不是数字时抛 NumberFormatException.
     */
    public double getPriceNumber() {
        return price == null ? 0 : Double.parseDouble(price);
    }

    /**
     * 订单状态的数值, 决定底部按钮; 为 null 时返回 0, 不是整数时抛 NumberFormatException.
     */
    public int getOrderStatusNumber() {
        return orderStatus == null ? 0 : Integer.parseInt(orderStatus);
    }
}
