/*
 * Declares one hook that sets the cancel and pay buttons from an order status.
 */
package com.galdefen.platform.action;

import android.widget.Button;

public interface IEnterpriseServiceOrderDetailAction {

    void changeBottomButtonState(int orderStatus,Button bottom_button_cancel_order,Button bottom_button_pay);

}
