/*
 * Binds the project step screen to the shared action base, typed to ProjectStepResponse, adding
 * nothing beyond the constructor.
 */
package com.galdefen.platform.action;

import com.galdefen.base.action.BaseActionImpl;
import com.galdefen.platform.activity.ProjectStepActivity;
import com.galdefen.platform.bean.ProjectStepResponse;

public class IProjectStepActionImpl extends BaseActionImpl<ProjectStepResponse> implements IProjectStepAction {
    public IProjectStepActionImpl(ProjectStepActivity activity) {
        super(activity);
    }
}
