/*
 * Action for the payment failure screen, typed with its response bean. Its interface is empty and
 * its constructor only passes the activity to BaseActionImpl.
 */
package com.galdefen.platform.action;

import com.galdefen.base.action.BaseActionImpl;
import com.galdefen.platform.activity.EnterpriseServiceOrderPayFailActivity;
import com.galdefen.platform.bean.EnterpriceServiceOrderPayFailResponse;

public class IEnterpriceServiceOrderPayFailActionImpl extends BaseActionImpl<EnterpriceServiceOrderPayFailResponse> implements IEnterpriceServiceOrderPayFailAction {


    public IEnterpriceServiceOrderPayFailActionImpl(EnterpriseServiceOrderPayFailActivity activity) {
        super(activity);
    }

}
