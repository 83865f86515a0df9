/*
 * Passes the reject path to the shared base; a blank reason shows a prompt, not a request.
 */
package com.galdefen.platform.action;

import android.app.Activity;

/**
 * 专家拒绝预约: /Subject/Order/Reject {orderId, reason}
 */
public class OrderReasonActionReject extends OrderReasonActionImpl {

    public OrderReasonActionReject(Activity activity) {
        super(activity, "/Subject/Order/Reject");
    }
}
