/*
 * Ties the project description activity to the generic base action, typed with its response bean.
 * It only forwards the activity to the base constructor.
 */
package com.galdefen.platform.action;

import com.galdefen.base.action.BaseActionImpl;
import com.galdefen.platform.activity.ChinaIdeaProjectDescActivity;
import com.galdefen.platform.bean.ChinaIdeaProjectDescResponse;

public class IChinaIdeaProjectDescActionImpl extends BaseActionImpl<ChinaIdeaProjectDescResponse> implements IChinaIdeaProjectDescAction {


    public IChinaIdeaProjectDescActionImpl(ChinaIdeaProjectDescActivity activity) {
        super(activity);
    }

}
