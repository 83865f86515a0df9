/*
 * Ties the base action to PaymentsDetailResponse for the payments-detail screen and adds no
 * behaviour beyond the constructor.
 */
package com.galdefen.platform.action;

import com.galdefen.base.action.BaseActionImpl;
import com.galdefen.platform.activity.PaymentsDetailActivity;
import com.galdefen.platform.bean.PaymentsDetailResponse;

public class IPaymentsDetailActionImpl extends BaseActionImpl<PaymentsDetailResponse> implements IPaymentsDetailAction {
    public IPaymentsDetailActionImpl(PaymentsDetailActivity mActivity) {
        super(mActivity);
    }
}
