/*
 * Contest list action that only supplies its activity to BaseActionImpl, typed with the contest
 * list response.
 */
package com.galdefen.platform.action;

import com.galdefen.base.action.BaseActionImpl;
import com.galdefen.platform.activity.ContestListActivity;
import com.galdefen.platform.bean.ContestListResponse;

public class IContestListActionImpl extends BaseActionImpl<ContestListResponse> implements IContestListAction {
    public IContestListActionImpl(ContestListActivity activity) {
        super(activity);
    }


}
