/*
 * Reuses OrderReasonActionImpl's reason check, request and close-on-success flow, only fixing the
 * complaint endpoint path.
 */
package com.galdefen.platform.action;

import android.app.Activity;

/**
 * 买家投诉订单: /Subject/Order/Complaint {orderId, reason}
 */
public class OrderReasonActionComplaint extends OrderReasonActionImpl {

    public OrderReasonActionComplaint(Activity activity) {
        super(activity, "/Subject/Order/Complaint");
    }
}
