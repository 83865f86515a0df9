/*
 * Declares the single call that submits an enterprise service order.
 */
package com.galdefen.platform.action;

import com.galdefen.base.util.assign.IAssign;

public interface IEnterpriseServiceOrderSubmitAction extends IAssign {

    void submitOrder(String snapshotNo, int categoryID, int typeID, String locationNo, double price, String remarks);
}
