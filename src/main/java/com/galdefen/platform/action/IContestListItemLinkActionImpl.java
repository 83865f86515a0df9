/*
 * Item link action that passes its activity to BaseActionImpl, typed with the item link response.
 * Its interface declares nothing further.
 */
package com.galdefen.platform.action;

import com.galdefen.base.action.BaseActionImpl;
import com.galdefen.platform.activity.ContestListItemLinkActivity;
import com.galdefen.platform.bean.ContestListItemLinkResponse;

public class IContestListItemLinkActionImpl extends BaseActionImpl<ContestListItemLinkResponse> implements IContestListItemLinkAction {

    public IContestListItemLinkActionImpl(ContestListItemLinkActivity activity) {
        super(activity);
    }

}
