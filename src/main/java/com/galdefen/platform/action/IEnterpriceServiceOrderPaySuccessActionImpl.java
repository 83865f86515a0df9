/*
 * Counterpart of the payment failure action for the success screen. It implements an empty
 * interface and forwards the activity to BaseActionImpl, typed with the success response.
 */
package com.galdefen.platform.action;

import com.galdefen.base.action.BaseActionImpl;
import com.galdefen.platform.activity.EnterpriseServiceOrderPaySuccessActivity;
import com.galdefen.platform.bean.EnterpriceServiceOrderPaySuccessResponse;

public class IEnterpriceServiceOrderPaySuccessActionImpl extends BaseActionImpl<EnterpriceServiceOrderPaySuccessResponse> implements IEnterpriceServiceOrderPaySuccessAction {


    public IEnterpriceServiceOrderPaySuccessActionImpl(EnterpriseServiceOrderPaySuccessActivity activity) {
        super(activity);
    }

}
