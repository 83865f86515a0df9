/*
 * Base for the apply steps: subclasses keep the investor response read from arguments under one
 * key and supply their own request fields as a map.
 */
package com.galdefen.platform.fragment.InvestorApplyFragment;

import com.galdefen.platform.bean.InvestorGetResponse;
import com.galdefen.platform.fragment.BaseApplyWaterFragment;

import java.util.Map;

public abstract class BaseApplyFragment extends BaseApplyWaterFragment {

    public static final String ARGUMENT_INVESTOR_INFORMATION = "investorGetResponse";

    protected InvestorGetResponse mInvestorGetResponse;

    public abstract Map<String,Object> getRequestMap();
}
