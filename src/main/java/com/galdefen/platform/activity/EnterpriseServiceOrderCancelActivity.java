/*
 * Cancels an enterprise service order. When the base activity's cancel button is pressed, the
 * order ID and the typed reason go to the cancel action; any exception is printed and its message
 * is shown as a toast.
 */
package com.galdefen.platform.activity;

import com.galdefen.library.widget.EditPromptText;
import com.galdefen.platform.action.IEnterpriceServiceOrderCancelAction;
import com.galdefen.platform.action.IEnterpriceServiceOrderCancelActionImpl;
import com.galdefen.platform.activity.subject_order.BaseOrderCancelActivity;
import com.galdefen.platform.bean.EnterpriceServiceOrderCancelResponse;

public class EnterpriseServiceOrderCancelActivity extends BaseOrderCancelActivity<EnterpriceServiceOrderCancelResponse> {
	IEnterpriceServiceOrderCancelAction mAction = new IEnterpriceServiceOrderCancelActionImpl(this);
	@Override
	protected void clickCancelButton(String orderId, EditPromptText reasonEdit) {
		
		try {
			mAction.cancelOrder(orderId, reasonEdit.getText().toString());
		} catch (Exception e) {
			e.printStackTrace();
			showToast(e.getMessage());
		}
	}

}
