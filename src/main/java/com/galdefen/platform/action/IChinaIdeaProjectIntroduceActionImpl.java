/*
 * Action for the project introduce screen. It implements an empty interface and only hands its
 * activity to BaseActionImpl, typed with the introduce response.
 */
package com.galdefen.platform.action;

import com.galdefen.base.action.BaseActionImpl;
import com.galdefen.platform.activity.ChinaIdeaProjectIntroduceActivity;
import com.galdefen.platform.bean.ChinaIdeaProjectIntroduceResponse;

public class IChinaIdeaProjectIntroduceActionImpl extends BaseActionImpl<ChinaIdeaProjectIntroduceResponse> implements IChinaIdeaProjectIntroduceAction {


    public IChinaIdeaProjectIntroduceActionImpl(ChinaIdeaProjectIntroduceActivity activity) {
        super(activity);
    }

}
