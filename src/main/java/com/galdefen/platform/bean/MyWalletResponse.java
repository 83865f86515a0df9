/*
 * Wallet response extending BaseResponse with real-name status, red packet count and total, stock
 * percentage, Alipay account and three balance figures. Status, red packet values and the account
 * are strings. stockPercent and the available, frozen and total balances are doubles that read 0.0
 * when never set, and accessors store and return values unchanged.
 */
package com.galdefen.platform.bean;

import com.galdefen.base.bean.BaseResponse;

/**
 * 用来表示 我的钱包 请求后得到的表单
 */

/**							===GET Data Example ===
 * {
 "stockPercent": 0,
 "redbagTotalMoney": "string",
 "redbagCount": "string",
 "realnameStatusMsg": "string",
 "realnameStatus": "true",
 "alipay": "string",
 "available": 0,					可用余额
 "freeze": 0,						冻结余额
 "balance": 0,					余额
 "errorCode": 0,
 "errorMessage": "string"
 }
 */
public class MyWalletResponse extends BaseResponse{

    /**
     * Real-name status is text, not a boolean; the example payload shows it as the string "true",
     * so callers compare strings.
     */
    String realnameStatus;
    String realnameStatusMsg;
    String redbagCount;
    String redbagTotalMoney;
    double stockPercent;
    String alipay;

    public String getRealnameStatus() {
        return realnameStatus;
    }

    public void setRealnameStatus(String realnameStatus) {
        this.realnameStatus = realnameStatus;
    }

    public String getRealnameStatusMsg() {
        return realnameStatusMsg;
    }

    public void setRealnameStatusMsg(String realnameStatusMsg) {
        this.realnameStatusMsg = realnameStatusMsg;
    }

    public String getRedbagCount() {
        return redbagCount;
    }

    public void setRedbagCount(String redbagCount) {
        this.redbagCount = redbagCount;
    }

    public String getRedbagTotalMoney() {
        return redbagTotalMoney;
    }

    public void setRedbagTotalMoney(String redbagTotalMoney) {
        this.redbagTotalMoney = redbagTotalMoney;
    }

    public double getStockPercent() {
        return stockPercent;
    }

    public void setStockPercent(double stockPercent) {
        this.stockPercent = stockPercent;
    }

    public String getAlipay() {
        return alipay;
    }

    public void setAlipay(String alipay) {
        this.alipay = alipay;
    }

    public double getAvailable() {
        return available;
    }

    public void setAvailable(double available) {
        this.available = available;
    }

    public double getFreeze() {
        return freeze;
    }

    public void setFreeze(double freeze) {
        this.freeze = freeze;
    }

    public double getBalance() {
        return balance;
    }

    public void setBalance(double balance) {
        this.balance = balance;
    }

    /**
     * These balance fields are declared below their accessors, which Java allows; their position
     * has no effect on the getters above.
     */
    double available;
    double freeze;
    double balance;


}
