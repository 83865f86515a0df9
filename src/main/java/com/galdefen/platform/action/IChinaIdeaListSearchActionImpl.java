/*
 * Ties IChinaIdeaListSearchAction to BaseActionImpl, reusing the ChinaIdeaListParticipateResponse
 * type, and adds only a constructor taking ChinaIdeaListSearchActivity.
 */
package com.galdefen.platform.action;

import com.galdefen.base.action.BaseActionImpl;
import com.galdefen.platform.activity.ChinaIdeaListSearchActivity;
import com.galdefen.platform.bean.ChinaIdeaListParticipateResponse;

public class IChinaIdeaListSearchActionImpl extends BaseActionImpl<ChinaIdeaListParticipateResponse> implements IChinaIdeaListSearchAction {

    public IChinaIdeaListSearchActionImpl(ChinaIdeaListSearchActivity mActivity) {
        super(mActivity);
    }
}
