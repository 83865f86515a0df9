/*
 * Holds the payment-choice data for one order as parsed from the server: the order and goods, the
 * price, the spendable balance and two flags for which payment channels are offered. All fields
 * are read-only through getters.
 */
package com.galdefen.platform.bean;

import com.galdefen.base.bean.BaseResponse;

/**
 * 功能: 选择支付方式页(ApplyActivity)的数据: 订单、价格、可用余额和可用的支付方式.
 * 价格和余额是 double, 页面用 %.2f 显示并做加减比较.
 */
public class ApplyResponse extends BaseResponse {

    private String orderId;
    private String goodsName;
    private double price;
    private double balanceAvailable;// 可用余额
    private boolean isAlipay;// 是否可用支付宝
    private boolean isWechat;// 是否可用微信支付

    public String getOrderId() {
        return orderId;
    }

    public String getGoodsName() {
        return goodsName;
    }

    public double getPrice() {
        return price;
    }

    public double getBalanceAvailable() {
        return balanceAvailable;
    }

    public boolean isAlipay() {
        return isAlipay;
    }

    public boolean isWechat() {
        return isWechat;
    }
}
