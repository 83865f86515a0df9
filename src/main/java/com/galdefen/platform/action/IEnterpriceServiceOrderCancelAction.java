/*
 * Declares one operation: cancelling an order by its ID with a reason.
 */
package com.galdefen.platform.action;

public interface IEnterpriceServiceOrderCancelAction {

    void cancelOrder(String orderID, String cancelReason);

}
