/*
 * Submits an enterprise service order. submitOrder copies its six arguments into a request map
 * with the create path and hands it to the inherited request method. That method's listener parses
 * the reply as EntsvcOrderCreateResponse.
 */
package com.galdefen.platform.action;

import com.galdefen.base.action.BaseActionImpl;
import com.galdefen.base.net.IResponseListenerSimpleImpl;
import com.galdefen.base.util.Log;
import com.galdefen.platform.activity.EnterpriseServiceOrderSubmitActivity;
import com.galdefen.platform.bean.EnterpriseServiceOrderSubmitResponse;
import com.galdefen.platform.bean.EntsvcOrderCreateResponse;

import java.io.Serializable;
import java.util.HashMap;
import java.util.Map;

public class IEnterpriseServiceOrderSubmitActionImpl extends BaseActionImpl<EnterpriseServiceOrderSubmitResponse> implements IEnterpriseServiceOrderSubmitAction {
    public IEnterpriseServiceOrderSubmitActionImpl(EnterpriseServiceOrderSubmitActivity activity) {
        super(activity);
    }

    @Override
    public void submitOrder(String snapshotNo, int categoryID, int typeID, String locationNo, double price, String remarks) {
        Map<String, Object> map = new HashMap<>();
        map.clear();
        // The "path" key selects the endpoint; the other keys carry the order fields.
        map.put("path", "/Entsvc/Order/Create");
        map.put("snapshotNo", snapshotNo);
        map.put("categoryID", categoryID);
        map.put("typeID", typeID);
        map.put("locationNo", locationNo);
        map.put("price", price);
        map.put("remarks", remarks);
        // Success shows a fixed creation toast, a failure toasts the returned result object, and
        // an error is logged with its message before the base handling runs. None of these sets a
        // result or closes the screen.
        request(map, new IResponseListenerSimpleImpl<EntsvcOrderCreateResponse>() {
            @Override
            public void onResponse(String response) {
                super.onResponse(response);
            }

            @Override
            public void onResponseSuccess(EntsvcOrderCreateResponse bean) {
                super.onResponseSuccess(bean);
                showToast("订单创建成功");
            }

            @Override
            public void onResponseFail(Serializable result) {
                super.onResponseFail(result);
                showToast(result);
            }

            @Override
            public void onError(Throwable e) {
                Log.log("onError","onError"+e);
                super.onError(e);
            }
        });
    }
}
