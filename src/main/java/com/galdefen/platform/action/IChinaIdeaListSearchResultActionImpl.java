/*
 * Ties IChinaIdeaListSearchResultAction to BaseActionImpl, reusing the
 * ChinaIdeaListParticipateResponse type, and adds only a constructor taking
 * ChinaIdeaListSearchResultActivity.
 */
package com.galdefen.platform.action;

import com.galdefen.base.action.BaseActionImpl;
import com.galdefen.platform.activity.ChinaIdeaListSearchResultActivity;
import com.galdefen.platform.bean.ChinaIdeaListParticipateResponse;

public class IChinaIdeaListSearchResultActionImpl extends BaseActionImpl<ChinaIdeaListParticipateResponse> implements IChinaIdeaListSearchResultAction {

    public IChinaIdeaListSearchResultActionImpl(ChinaIdeaListSearchResultActivity mActivity) {
        super(mActivity);
    }
}
