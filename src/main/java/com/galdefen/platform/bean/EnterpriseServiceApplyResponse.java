/*
 * Extends BaseResponse with the payment data returned when an enterprise service is applied for.
 * It holds the available balance, the batch order id, the goods list and name, whether Alipay and
 * WeChat are offered, and the total price. The fields are package-visible, so same-package code
 * can read or write them without the accessors.
 */
package com.galdefen.platform.bean;

import com.galdefen.base.bean.BaseResponse;

import java.util.List;

public class EnterpriseServiceApplyResponse extends BaseResponse {
    /**
     * Amounts are doubles, so sums may not be exact: 0.1 + 0.2 gives 0.30000000000000004.
     * Comparing balanceAvailable with totalPrice therefore needs a rounding tolerance.
     */
    double balanceAvailable;
    String batchOrderID;
    List<GoodsListBean> goodsList;
    String goodsName;
    /**
     * Primitive booleans default to false, so a payment method absent from the response reads as
     * not offered.
     */
    boolean isAlipay;
    boolean isWechat;
    double totalPrice;

    public double getBalanceAvailable() {
        return balanceAvailable;
    }

    public void setBalanceAvailable(double balanceAvailable) {
        this.balanceAvailable = balanceAvailable;
    }

    public String getBatchOrderID() {
        return batchOrderID;
    }

    public void setBatchOrderID(String batchOrderID) {
        this.batchOrderID = batchOrderID;
    }

    public List<GoodsListBean> getGoodsList() {
        return goodsList;
    }

    public void setGoodsList(List<GoodsListBean> goodsList) {
        this.goodsList = goodsList;
    }

    public String getGoodsName() {
        return goodsName;
    }

    public void setGoodsName(String goodsName) {
        this.goodsName = goodsName;
    }

    public boolean isAlipay() {
        return isAlipay;
    }

    public void setIsAlipay(boolean isAlipay) {
        this.isAlipay = isAlipay;
    }

    public boolean isWechat() {
        return isWechat;
    }

    public void setIsWechat(boolean isWechat) {
        this.isWechat = isWechat;
    }

    public double getTotalPrice() {
        return totalPrice;
    }

    public void setTotalPrice(double totalPrice) {
        this.totalPrice = totalPrice;
    }
}
