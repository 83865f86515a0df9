/*
 * Contract for the financing-plan screen: turn money-unit and stage ids into list positions for
 * preselection, and send an updated plan for a project.
 */
package com.galdefen.platform.action;

import com.galdefen.platform.bean.DatadictFinancingStageListItemBean;
import com.galdefen.platform.bean.DatadictMoneyUnitListItemBean;
import com.galdefen.platform.bean.PlanBean;

import java.util.List;

/**
 * 融资计划
 */
public interface IPlanFinanceAction {

    int getPositionFromUnitId(List<DatadictMoneyUnitListItemBean> stageList, String mUnitId);

    int getPositionFromStageId(List<DatadictFinancingStageListItemBean> stageList, String mStageId);

    void UpdateFinancingPlan(String projectId, PlanBean mPlanBean);

}
