/*
 * Sends project step additions and updates to the server and hands the refreshed step list back to
 * the calling screen. Both requests share one flow: validate the time and the event text, wrap
 * them in a Step, post the step with the project id, parse the reply as a list of step beans, then
 * return that list as the "projectSteps" result extra and finish. Failures and errors only show a
 * toast and leave the screen open for another try.
 */
package com.galdefen.platform.action;

import android.app.Activity;
import android.content.Intent;

import com.galdefen.base.action.BaseActionImpl;
import com.galdefen.base.bean.BaseListResponse;
import com.galdefen.base.net.IResponseListenerSimpleImpl;
import com.galdefen.base.net.JsonUtil;
import com.galdefen.platform.bean.ProjectGetResponse;
import com.galdefen.platform.bean.ProjectStepAddResponse;
import com.galdefen.platform.util.StringUtil;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

public class IProjectStepAddActionImpl extends BaseActionImpl<ProjectStepAddResponse> implements IProjectStepAddAction {

    public IProjectStepAddActionImpl(Activity activity) {
        super(activity);
    }
    /**
     * Time is checked before event, so when both are empty only the time prompt shows; the method
     * returns before any request is built.
     */
    @Override
    public void requestProjectUpdateStepAdd(String projectId, String time, String event) {
        if(StringUtil.isEmpty(time)){
            showToast("请选择时间");
            return;
        }
        if(StringUtil.isEmpty(event)){
            showToast("请填写事件");
            return;
        }
        // The step is sent as one nested object under "step" rather than as flat parameters.
        Step step = new Step();
        step.setTime(time);
        step.setEvent(event);
        Map<String, Object> mapParam = new HashMap<>();
        mapParam.put("path", "/Project/Update/Step/Add");
        mapParam.put("projectId", projectId);
        mapParam.put("step", step);
        request(mapParam, new IResponseListenerSimpleImpl<BaseListResponse<ProjectGetResponse.ProjectStepsBean>>() {
            @Override
            public void onResponseSuccess(BaseListResponse<ProjectGetResponse.ProjectStepsBean> bean) {
                super.onResponseSuccess(bean);
                Intent data = new Intent();
                // The cast assumes the parsed list is an ArrayList, which this putExtra call
                // needs; any other List type would throw ClassCastException.
                data.putExtra("projectSteps", (ArrayList<ProjectGetResponse.ProjectStepsBean>) bean.getList());
                showToast("添加成功");
                // The result must be set before finish so that the caller's onActivityResult
                // receives RESULT_OK with the refreshed steps.
                mActivity.setResult(Activity.RESULT_OK, data);
                mActivity.finish();
            }

            @Override
            protected BaseListResponse<ProjectGetResponse.ProjectStepsBean> getBeanFromJson(String response, Class<BaseListResponse<ProjectGetResponse.ProjectStepsBean>> baseListResponseClass) throws Exception {
                return JsonUtil.getListFromJson(response, BaseListResponse.class, ProjectGetResponse.ProjectStepsBean.class);
            }

            @Override
            public void onResponseFail(Serializable result) {
                super.onResponseFail(result);
                // A failed response is shown as a toast and the screen stays open, so the user can
                // correct the input and resend.
                showToast(result);
            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);
                showToast(e);
            }
        });
    }

    /**
     * Same flow as adding, except that the step also carries no, which identifies the step to
     * update, and the success toast differs.
     */
    @Override
    public void requestProjectUpdateStepUpdate(String projectId, String no, String time, String event) {
        if(StringUtil.isEmpty(time)){
            showToast("请选择时间");
            return;
        }
        if(StringUtil.isEmpty(event)){
            showToast("请填写事件");
            return;
        }
        Step step = new Step();
        step.setTime(time);
        step.setEvent(event);
        step.setNo(no);
        Map<String, Object> mapParam = new HashMap<>();
        mapParam.put("path", "/Project/Update/Step/Update");
        mapParam.put("projectId", projectId);
        mapParam.put("step", step);
        request(mapParam, new IResponseListenerSimpleImpl<BaseListResponse<ProjectGetResponse.ProjectStepsBean>>() {
            @Override
            public void onResponseSuccess(BaseListResponse<ProjectGetResponse.ProjectStepsBean> bean) {
                super.onResponseSuccess(bean);
                Intent data = new Intent();
                data.putExtra("projectSteps", (ArrayList<ProjectGetResponse.ProjectStepsBean>) bean.getList());
                showToast("更新成功");
                mActivity.setResult(Activity.RESULT_OK, data);
                mActivity.finish();
            }

            @Override
            protected BaseListResponse<ProjectGetResponse.ProjectStepsBean> getBeanFromJson(String response, Class<BaseListResponse<ProjectGetResponse.ProjectStepsBean>> baseListResponseClass) throws Exception {
                return JsonUtil.getListFromJson(response, BaseListResponse.class, ProjectGetResponse.ProjectStepsBean.class);
            }

            @Override
            public void onResponseFail(Serializable result) {
                super.onResponseFail(result);
                showToast(result);
            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);
                showToast(e);
            }
        });
    }

    /**
     * Request payload for one step; no stays null for additions and is set only by the update
     * request.
     */
    public class Step {
        String event;
        String time;
        String no;

        public String getEvent() {
            return event;
        }

        public void setEvent(String event) {
            this.event = event;
        }

        public String getTime() {
            return time;
        }

        public void setTime(String time) {
            this.time = time;
        }

        public String getNo() {
            return no;
        }

        public void setNo(String no) {
            this.no = no;
        }
    }
}
