/*
 * Declares the single-order payment contract. preparePay and requestParams take only an order ID,
 * and the other methods cover the client check, the pay-parameter lookup, the SDK call and H5
 * payment for a bean of type T.
 */
package com.galdefen.platform.action;

import android.content.Context;

import java.util.Map;

/**
 * 【单笔】支付Action
 */
public interface BaseSingleAlipayAction <T>{

    int SDK_PAY_FLAG = 1;

    int SDK_AUTH_FLAG = 2;


    void pay(T bean);


    /**
     * check是否安装支付宝app
     */
    boolean checkAliPayInstalled(Context context);


    /**
     * 准备支付参数
     */
    void preparePay(String orderId);


    /**
     * 请求服务器取得支付参数
     */
    void requestParams(String orderId);


    /**
     * 返回bean中的支付参数
     */
    String getOrderInfo(T bean);

    /**
     * 客户端获取支付结果
     */
    Map<String, String> getResultMap(final String orderInfo);

    /**
     * 调起支付宝客户端支付
     */
    void payV2(final T bean);


    void payH5(T bean);

}
