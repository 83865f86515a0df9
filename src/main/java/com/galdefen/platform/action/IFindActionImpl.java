/*
 * Action object for the find screen, typed to FindResponse. It adds only a constructor.
 */
package com.galdefen.platform.action;

import com.galdefen.base.action.BaseActionImpl;
import com.galdefen.platform.activity.FindActivity;
import com.galdefen.platform.bean.FindResponse;

public class IFindActionImpl extends BaseActionImpl<FindResponse> implements IFindAction {
    public IFindActionImpl(FindActivity activity) {
        super(activity);
    }
}
