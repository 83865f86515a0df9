package com.galdefen.platform.action;

import android.app.Activity;

/**
 * 取消订单, 买卖双方都可用, 服务器按登录用户判断身份: /Subject/Order/Cancel {orderId, reason}
 */
public class OrderReasonActionCancel extends OrderReasonActionImpl {

    public OrderReasonActionCancel(Activity activity) {
        super(activity, "/Subject/Order/Cancel");
    }
}
