/*
 * Sends financing-history add and update requests for a project through the inherited request
 * helper. On success it returns the response to the calling activity under the key data and
 * finishes that activity. Both requests build the same map of endpoint path, project id and
 * history bean, with no client-side checks. getPositionFromStageId is a pure lookup over a list of
 * stages.
 */
package com.galdefen.platform.action;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.galdefen.base.action.BaseActionImpl;
import com.galdefen.base.net.IResponseListenerSimpleImpl;
import com.galdefen.platform.activity.publish_project.AddHistoryFinanceActivity;
import com.galdefen.platform.bean.AddHistoryFinanceResponse;
import com.galdefen.platform.bean.DatadictFinancingStageListItemBean;
import com.galdefen.platform.bean.HistoryBean;

import java.io.Serializable;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class AddHistoryFinanceActionImpl extends BaseActionImpl<AddHistoryFinanceResponse> implements AddHistoryFinanceAction {

    public AddHistoryFinanceActionImpl(AddHistoryFinanceActivity activity) {
        super(activity);
    }

    @Override
    public void AddHistoryFinance(String projectId, HistoryBean history) {
        final Map<String, Object> map = new HashMap<>();
        map.put("path", "/Project/Update/FinancingHistory/Add");
        map.put("projectId", projectId);
        map.put("history", history);
        request(map, new IResponseListenerSimpleImpl<AddHistoryFinanceResponse>() {
            @Override
            public void onResponseSuccess(AddHistoryFinanceResponse data) {
                super.onResponseSuccess(data);
                showToast("添加成功");
                Intent intent = new Intent();
                Bundle bundle = new Bundle();
                bundle.putSerializable("data", data);
                intent.putExtras(bundle);
                mActivity.setResult(Activity.RESULT_OK, intent);
                mActivity.finish();
            }

            @Override
            public void onResponseFail(Serializable data) {
                super.onResponseFail(data);
                // The failure payload is shown as a toast.
                showToast(data);
            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);
                // A request error shows the exception's text.
                showToast(e.toString());
            }
        });
    }

    @Override
    public void UpdateHistoryFinance(String projectId, HistoryBean history) {
        final Map<String, Object> map = new HashMap<>();
        map.put("path", "/Project/Update/FinancingHistory/Update");
        map.put("projectId", projectId);
        map.put("history", history);
        request(map, new IResponseListenerSimpleImpl<AddHistoryFinanceResponse>() {
            @Override
            public void onResponseSuccess(AddHistoryFinanceResponse data) {
                super.onResponseSuccess(data);
                showToast("更新成功");
                Intent intent = new Intent();
                Bundle bundle = new Bundle();
                bundle.putSerializable("data", data);
                intent.putExtras(bundle);
                mActivity.setResult(Activity.RESULT_OK, intent);
                mActivity.finish();
            }

            @Override
            public void onResponseFail(Serializable data) {
                super.onResponseFail(data);
                showToast(data);
            }

            @Override
            public void onError(Throwable e) {
                // Unlike AddHistoryFinance, an error here adds no toast of its own.
                super.onError(e);
            }
        });
    }

    //    根据stageId获取位置，找不到时返回0
    @Override
    public int getPositionFromStageId(List<DatadictFinancingStageListItemBean> financingStageList, String stageId) {

        // An empty list also returns 0. With ids [A, B, C], stageId B returns 1. Each element's
        // stage id must be non-null because equals is called on it, and a null stageId matches
        // nothing.
        int position = 0;
        for (int i = 0; i < financingStageList.size(); i++) {
            if (financingStageList.get(i).getStageId().equals(stageId)) {
                position = i;
                // Stops at the first match, so duplicate ids resolve to the earliest index.
                break;
            }
        }
        return position;
    }
}
