/*
 * Gives the project name activity a base action typed with its response bean. It adds no behaviour
 * beyond the base constructor call.
 */
package com.galdefen.platform.action;

import com.galdefen.base.action.BaseActionImpl;
import com.galdefen.platform.activity.ChinaIdeaProjectNameActivity;
import com.galdefen.platform.bean.ChinaIdeaProjectNameResponse;

public class IChinaIdeaProjectNameActionImpl extends BaseActionImpl<ChinaIdeaProjectNameResponse> implements IChinaIdeaProjectNameAction {


    public IChinaIdeaProjectNameActionImpl(ChinaIdeaProjectNameActivity activity) {
        super(activity);
    }


}
