/*
 * Ties IChinaIdeaListParticipateAction to the BaseActionImpl plumbing typed for
 * ChinaIdeaListParticipateResponse, adding only a constructor that takes
 * ChinaIdeaListParticipateActivity.
 */
package com.galdefen.platform.action;

import com.galdefen.base.action.BaseActionImpl;
import com.galdefen.platform.activity.list.ChinaIdeaListParticipateActivity;
import com.galdefen.platform.bean.ChinaIdeaListParticipateResponse;

public class IChinaIdeaListParticipateActionImpl extends BaseActionImpl<ChinaIdeaListParticipateResponse> implements IChinaIdeaListParticipateAction {

    public IChinaIdeaListParticipateActionImpl(ChinaIdeaListParticipateActivity mActivity) {
        super(mActivity);
    }
}
