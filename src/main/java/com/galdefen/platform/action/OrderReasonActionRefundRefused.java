/*
 * Feeds the refund-refusal path to OrderReasonActionImpl, which checks the reason, posts it and
 * finishes on success.
 */
package com.galdefen.platform.action;

import android.app.Activity;

/**
 * 专家拒绝退款: /Subject/Order/Refund/Refuse {orderId, reason}
 */
public class OrderReasonActionRefundRefused extends OrderReasonActionImpl {

    public OrderReasonActionRefundRefused(Activity activity) {
        super(activity, "/Subject/Order/Refund/Refuse");
    }
}
