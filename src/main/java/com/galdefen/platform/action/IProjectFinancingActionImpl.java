/*
 * Ties ProjectFinancingActivity to BaseActionImpl, typed for ProjectFinancingResponse; every
 * behaviour comes from the base class.
 */
package com.galdefen.platform.action;

import com.galdefen.base.action.BaseActionImpl;
import com.galdefen.platform.activity.ProjectFinancingActivity;
import com.galdefen.platform.bean.ProjectFinancingResponse;

public class IProjectFinancingActionImpl extends BaseActionImpl<ProjectFinancingResponse> implements IProjectFinancingAction {

    public IProjectFinancingActionImpl(ProjectFinancingActivity activity) {
        super(activity);
    }
}
