/*
 * Single-order Alipay payment action built on BaseAlipayActionImpl, typed with the order and
 * Alipay-parameters beans. Its only addition is the parameters path the base class obtains through
 * getParamsPath.
 */
package com.galdefen.platform.action;

import com.galdefen.platform.activity.EnterpriseServiceOrderPayActivity;
import com.galdefen.platform.bean.EnterpriceServiceOrderPayResponse;
import com.galdefen.platform.bean.EntsvcOrderPayAlipayParamsResponse;

public class IEnterpriceServiceOrderPayActionImpl extends BaseAlipayActionImpl<EnterpriceServiceOrderPayResponse, EntsvcOrderPayAlipayParamsResponse> implements IEnterpriceServiceOrderPayAction {

    /**
     * The batch action returns this same path with /Batch appended and differs otherwise only in
     * its bean types.
     */
    @Override
    protected String getParamsPath() {
        return "/Entsvc/Order/Pay/Alipay/Params";
    }


    public IEnterpriceServiceOrderPayActionImpl(EnterpriseServiceOrderPayActivity activity) {
        super(activity);

    }


}
