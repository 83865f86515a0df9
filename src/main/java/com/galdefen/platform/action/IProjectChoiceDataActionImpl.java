/*
 * Ties ProjectChoiceDataActivity to the inherited BaseActionImpl behaviour, typed to
 * ProjectChoiceDataResponse; the interface it implements declares nothing.
 */
package com.galdefen.platform.action;

import com.galdefen.base.action.BaseActionImpl;
import com.galdefen.platform.activity.ProjectChoiceDataActivity;
import com.galdefen.platform.bean.ProjectChoiceDataResponse;

public class IProjectChoiceDataActionImpl extends BaseActionImpl<ProjectChoiceDataResponse> implements IProjectChoiceDataAction {
    public IProjectChoiceDataActionImpl(ProjectChoiceDataActivity activity) {
        super(activity);
    }

}
