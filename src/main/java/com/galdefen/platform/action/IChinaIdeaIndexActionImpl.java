/*
 * Ties IChinaIdeaIndexAction to the BaseActionImpl plumbing typed for ChinaIdeaIndexResponse,
 * adding only a constructor that takes ChinaIdeaIndexActivity.
 */
package com.galdefen.platform.action;

import com.galdefen.base.action.BaseActionImpl;
import com.galdefen.platform.activity.ChinaIdeaIndexActivity;
import com.galdefen.platform.bean.ChinaIdeaIndexResponse;

public class IChinaIdeaIndexActionImpl extends BaseActionImpl<ChinaIdeaIndexResponse> implements IChinaIdeaIndexAction {

    public IChinaIdeaIndexActionImpl(ChinaIdeaIndexActivity mActivity) {
        super(mActivity);
    }
}
