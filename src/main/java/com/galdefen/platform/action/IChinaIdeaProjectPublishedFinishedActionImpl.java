/*
 * Action bound to the published-finished activity and its response type. Its interface is empty
 * and its constructor only forwards the activity, so everything it does comes from BaseActionImpl.
 */
package com.galdefen.platform.action;

import com.galdefen.base.action.BaseActionImpl;
import com.galdefen.platform.activity.ChinaIdeaProjectPublishedFinishedActivity;
import com.galdefen.platform.bean.ChinaIdeaProjectPublishedFinishedResponse;

public class IChinaIdeaProjectPublishedFinishedActionImpl extends BaseActionImpl<ChinaIdeaProjectPublishedFinishedResponse> implements IChinaIdeaProjectPublishedFinishedAction {


    public IChinaIdeaProjectPublishedFinishedActionImpl(ChinaIdeaProjectPublishedFinishedActivity activity) {
        super(activity);
    }

}
