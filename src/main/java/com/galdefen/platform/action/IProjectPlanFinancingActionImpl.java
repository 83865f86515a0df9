/*
 * Ties PlanFinanceActivity to BaseActionImpl with ProjectPlanFinancingResponse as response type;
 * it adds nothing beyond the base class.
 */
package com.galdefen.platform.action;

import com.galdefen.base.action.BaseActionImpl;
import com.galdefen.platform.activity.publish_project.PlanFinanceActivity;
import com.galdefen.platform.bean.ProjectPlanFinancingResponse;

public class IProjectPlanFinancingActionImpl extends BaseActionImpl<ProjectPlanFinancingResponse> implements IProjectPlanFinancingAction {
    public IProjectPlanFinancingActionImpl(PlanFinanceActivity activity) {
        super(activity);

    }
}
