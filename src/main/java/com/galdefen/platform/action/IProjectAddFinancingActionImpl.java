/*
 * Ties ProjectAddFinancingActivity to the shared BaseActionImpl request and toast plumbing, typed
 * to ProjectAddFinancingResponse; the interface adds no methods of its own.
 */
package com.galdefen.platform.action;

import com.galdefen.base.action.BaseActionImpl;
import com.galdefen.platform.activity.ProjectAddFinancingActivity;
import com.galdefen.platform.bean.ProjectAddFinancingResponse;

public class IProjectAddFinancingActionImpl extends BaseActionImpl<ProjectAddFinancingResponse> implements IProjectAddFinancingAction {
    public IProjectAddFinancingActionImpl(ProjectAddFinancingActivity activity) {
        super(activity);
    }

}
