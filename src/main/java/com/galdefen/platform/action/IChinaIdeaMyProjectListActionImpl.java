/*
 * Ties IChinaIdeaMyProjectListAction to the BaseActionImpl plumbing typed for
 * ChinaIdeaMyProjectListResponse, adding only a constructor that takes
 * ChinaIdeaMyProjectListActivity.
 */
package com.galdefen.platform.action;

import com.galdefen.base.action.BaseActionImpl;
import com.galdefen.platform.activity.ChinaIdeaMyProjectListActivity;
import com.galdefen.platform.bean.ChinaIdeaMyProjectListResponse;

public class IChinaIdeaMyProjectListActionImpl extends BaseActionImpl<ChinaIdeaMyProjectListResponse> implements IChinaIdeaMyProjectListAction {

    public IChinaIdeaMyProjectListActionImpl(ChinaIdeaMyProjectListActivity mActivity) {
        super(mActivity);
    }
}
