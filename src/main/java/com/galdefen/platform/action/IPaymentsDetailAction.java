/*
 * Declares no methods; it only serves as the type of the payments-detail action.
 */
package com.galdefen.platform.action;

public interface IPaymentsDetailAction {
}
