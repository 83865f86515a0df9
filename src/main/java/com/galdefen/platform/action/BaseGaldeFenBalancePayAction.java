/*
 * Declares paying an order from the account balance, by stored or given password.
 */
package com.galdefen.platform.action;

public interface BaseGaldeFenBalancePayAction {
    public void payBalance(String orderId);
    public void requestPayBalance(String orderId,String password);
}
