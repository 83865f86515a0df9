/*
 * Minimal action for the top activity: it forwards the activity to BaseActionImpl, typed with its
 * response bean.
 */
package com.galdefen.platform.action;

import com.galdefen.base.action.BaseActionImpl;
import com.galdefen.platform.activity.ChinaIdeaTopActivity;
import com.galdefen.platform.bean.ChinaIdeaTopResponse;

public class IChinaIdeaTopActionImpl extends BaseActionImpl<ChinaIdeaTopResponse> implements IChinaIdeaTopAction {


    public IChinaIdeaTopActionImpl(ChinaIdeaTopActivity activity) {
        super(activity);
    }

}
