/*
 * Binds the step edit screen to the shared action base, typed to ProjectStepEditResponse, adding
 * nothing beyond the constructor.
 */
package com.galdefen.platform.action;

import com.galdefen.base.action.BaseActionImpl;
import com.galdefen.platform.activity.ProjectStepEditActivity;
import com.galdefen.platform.bean.ProjectStepEditResponse;

public class IProjectStepEditActionImpl extends BaseActionImpl<ProjectStepEditResponse> implements IProjectStepEditAction {
    public IProjectStepEditActionImpl(ProjectStepEditActivity activity) {
        super(activity);
    }

}
