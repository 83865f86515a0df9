/*
 * Batch-order Alipay payment action on BaseAlipayActionImpl. It differs from the single-order
 * action only in its bean types and the /Batch parameters path, and it implements no action
 * interface of its own.
 */
package com.galdefen.platform.action;

import com.galdefen.platform.activity.EnterpriseServiceOrderPayActivity;
import com.galdefen.platform.bean.EnterpriceServiceOrderPayBatchResponse;
import com.galdefen.platform.bean.EntsvcOrderPayAlipayParamsBatchResponse;

public class IEnterpriceServiceOrderPayBatchActionImpl extends BaseAlipayActionImpl<EnterpriceServiceOrderPayBatchResponse, EntsvcOrderPayAlipayParamsBatchResponse> {

    @Override
    protected String getParamsPath() {
        return "/Entsvc/Order/Pay/Alipay/Params/Batch";
    }

    public IEnterpriceServiceOrderPayBatchActionImpl(EnterpriseServiceOrderPayActivity activity) {
        super(activity);

    }
}
