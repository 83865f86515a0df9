/*
 * Enterprise service apply action: it forwards the apply activity to BaseActionImpl, typed with
 * the apply response, and adds no methods of its own.
 */
package com.galdefen.platform.action;

import com.galdefen.base.action.BaseActionImpl;
import com.galdefen.platform.activity.EnterpriseServiceApplyActivity;
import com.galdefen.platform.bean.EnterpriseServiceApplyResponse;

public class IEnterPriseServiceApplyActionImpl extends BaseActionImpl<EnterpriseServiceApplyResponse> implements IEnterPriseServiceApplyAction {


    public IEnterPriseServiceApplyActionImpl(EnterpriseServiceApplyActivity activity) {
        super(activity);
    }

}
