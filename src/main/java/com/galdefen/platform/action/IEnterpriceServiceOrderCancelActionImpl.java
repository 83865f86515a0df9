/*
 * Sends an enterprise service order cancellation to the server and closes the cancel screen when
 * it succeeds. cancelOrder puts the request path, order ID and reason into one map and passes it
 * to the inherited request method. On success the returned order status name is shown, RESULT_OK
 * is set and the activity finishes. On failure the failure payload is only shown as a toast.
 */
package com.galdefen.platform.action;

import android.app.Activity;

import com.galdefen.base.action.BaseActionImpl;
import com.galdefen.base.net.IResponseListenerSimpleImpl;
import com.galdefen.platform.activity.EnterpriseServiceOrderCancelActivity;
import com.galdefen.platform.bean.EnterpriceServiceOrderCancelResponse;
import com.galdefen.platform.bean.EntsvcOrderCancelResponse;

import java.io.Serializable;
import java.util.HashMap;
import java.util.Map;

public class IEnterpriceServiceOrderCancelActionImpl extends BaseActionImpl<EnterpriceServiceOrderCancelResponse> implements IEnterpriceServiceOrderCancelAction {

    public IEnterpriceServiceOrderCancelActionImpl(EnterpriseServiceOrderCancelActivity activity) {
        super(activity);

    }

    public void cancelOrder(String orderID, String cancelReason) {

        Map<String, Object> map = new HashMap<>();
        map.put("path", "/Entsvc/Order/Cancel");
        map.put("orderID", orderID);
        map.put("cancelReason", cancelReason);
        request(map, new IResponseListenerSimpleImpl<EntsvcOrderCancelResponse>() {
        	@Override
        	public void onResponseSuccess(final EntsvcOrderCancelResponse bean) {
        		super.onResponseSuccess(bean);
        		showToast(bean.getOrderStatusName());
                
                // RESULT_OK reaches a caller that started this screen for a result; after a
                // failure the activity stays open.
                mActivity.setResult(Activity.RESULT_OK);
                mActivity.finish();
        	}
        	
        	@Override
        	public void onResponseFail(Serializable result) {
        		super.onResponseFail(result);
        		showToast(result);
        	}
        });
        
    }

}
