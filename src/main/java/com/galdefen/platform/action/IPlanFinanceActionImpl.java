/*
 * Implements the financing-plan actions. UpdateFinancingPlan posts the project id and PlanBean to
 * /Project/Update/FinancingPlan. On success it toasts, hides the soft keyboard, returns RESULT_OK
 * and closes the activity, and on failure it only shows a toast. The two lookup methods turn a
 * stored id into the index of the list entry to preselect.
 */
package com.galdefen.platform.action;

import android.app.Activity;

import com.galdefen.base.action.BaseActionImpl;
import com.galdefen.base.net.IResponseListenerSimpleImpl;
import com.galdefen.platform.activity.publish_project.PlanFinanceActivity;
import com.galdefen.platform.bean.DatadictFinancingStageListItemBean;
import com.galdefen.platform.bean.DatadictMoneyUnitListItemBean;
import com.galdefen.platform.bean.PlanBean;
import com.galdefen.platform.bean.ProjectPlanFinancingResponse;
import com.galdefen.platform.util.StringUtil;

import java.io.Serializable;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class IPlanFinanceActionImpl extends BaseActionImpl<ProjectPlanFinancingResponse> implements IPlanFinanceAction{
    public IPlanFinanceActionImpl(PlanFinanceActivity activity) {
        super(activity);
    }

    @Override
    public void UpdateFinancingPlan(final String projectId,final PlanBean plan) {
        Map<String, Object> requestParams = new HashMap<>();
        requestParams.put("path", "/Project/Update/FinancingPlan");
        requestParams.put("projectId", projectId);
        requestParams.put("plan", plan);
        request(requestParams,new IResponseListenerSimpleImpl<ProjectPlanFinancingResponse>(){
            @Override
            public void onResponseSuccess(ProjectPlanFinancingResponse bean) {
                super.onResponseSuccess(bean);
                showToast("添加成功");
                StringUtil.hideSoftKeyboard(mActivity);
                mActivity.setResult(Activity.RESULT_OK);
                mActivity.finish();
            }

            @Override
            public void onResponseFail(Serializable result) {
                super.onResponseFail(result);
                showToast(result);
            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);
                // Transport errors show the exception's toString text as the toast.
                showToast(e.toString());
            }
        });
    }

    @Override
    public int getPositionFromUnitId(List<DatadictMoneyUnitListItemBean> stageList, String mUnitId) {
        for(int p =0 ;p< stageList.size();p++){
            // Returns at the first matching position, so when ids repeat, the earliest entry wins.
            if(stageList.get(p).getUnitId().equals(mUnitId)){
                return p;
            }
        }
        // With no match the result falls back to 0, so the first entry is preselected; e.g. units
        // [A, B] with id C give 0, and an empty list also gives 0.
        return 0;
    }

    @Override
    public int getPositionFromStageId(List<DatadictFinancingStageListItemBean> stageList, String mStageId) {
        for(int p =0 ;p< stageList.size();p++){
            if(stageList.get(p).getStageId().equals(mStageId)){
                return p;
            }
        }
        // Uses the same 0 fallback as the unit lookup when no stage id matches.
        return 0;
    }
}
