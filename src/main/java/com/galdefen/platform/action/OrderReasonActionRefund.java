/*
 * Supplies the refund-application path; the empty-reason check, request and RESULT_OK close come
 * from OrderReasonActionImpl.
 */
package com.galdefen.platform.action;

import android.app.Activity;

/**
 * 买家申请退款: /Subject/Order/Refund/Apply {orderId, reason}
 */
public class OrderReasonActionRefund extends OrderReasonActionImpl {

    public OrderReasonActionRefund(Activity activity) {
        super(activity, "/Subject/Order/Refund/Apply");
    }
}
