/*
 * Declares the steps of an Alipay payment, generic in the parameters bean. These cover fetching
 * parameters by batch order ID, V2 and H5 payment, result parsing, an install check and two SDK
 * flag constants.
 */
package com.galdefen.platform.action;

import android.content.Context;

import java.util.Map;

public interface IEnterpriceServiceOrderPayBatchAction<T> {
    void requestParams(String batchOrderID);

    void payV2(T bean);

    void payH5(T bean);

    void preparePay(String orderStr);

    void pay(T bean);

    String getOrderInfo(T bean);

    Map<String, String> getResultMap(String result);

    boolean checkAliPayInstalled(Context context);


    public static final int SDK_PAY_FLAG = 1;

    public static final int SDK_AUTH_FLAG = 2;

}
