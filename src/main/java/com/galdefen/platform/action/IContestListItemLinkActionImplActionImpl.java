/*
 * Uses the same activity and response type as IContestListItemLinkActionImpl but implements
 * IContestListItemLinkActionAction instead. It likewise only forwards the activity to
 * BaseActionImpl.
 */
package com.galdefen.platform.action;

import com.galdefen.base.action.BaseActionImpl;
import com.galdefen.platform.activity.ContestListItemLinkActivity;
import com.galdefen.platform.bean.ContestListItemLinkResponse;

public class IContestListItemLinkActionImplActionImpl extends BaseActionImpl<ContestListItemLinkResponse> implements IContestListItemLinkActionAction {
    public IContestListItemLinkActionImplActionImpl(ContestListItemLinkActivity activity) {
        super(activity);
    }
}
