/*
 * Only fixes the endpoint path; the shared base validates the reason, sends it and closes on
 * success.
 */
package com.galdefen.platform.action;

import android.app.Activity;

/**
 * 专家同意退款: /Subject/Order/Refund/Agree {orderId, reason}
 */
public class OrderReasonActionRefundAgree extends OrderReasonActionImpl {

    public OrderReasonActionRefundAgree(Activity activity) {
        super(activity, "/Subject/Order/Refund/Agree");
    }
}
