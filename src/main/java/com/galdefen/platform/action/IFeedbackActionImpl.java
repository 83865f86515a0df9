/*
 * Action object for the feedback screen, typed to FeedbackResponse. It adds only a constructor to
 * the base behaviour.
 */
package com.galdefen.platform.action;

import com.galdefen.base.action.BaseActionImpl;
import com.galdefen.platform.activity.FeedbackActivity;
import com.galdefen.platform.bean.FeedbackResponse;

public class IFeedbackActionImpl extends BaseActionImpl<FeedbackResponse> implements IFeedbackAction {
    public IFeedbackActionImpl(FeedbackActivity activity) {
        super(activity);

    }
}
