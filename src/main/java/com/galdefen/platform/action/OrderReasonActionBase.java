/*
 * Declares one call that sends a reason for a given order number.
 */
package com.galdefen.platform.action;

public interface OrderReasonActionBase {
    void request(String orderNo, String reason);
}
