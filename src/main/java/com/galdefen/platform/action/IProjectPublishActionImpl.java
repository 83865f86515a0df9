/*
 * Implements the publish screen's actions by opening each editor screen for a result and by
 * sending the review application. Most launchers first check that a project bean exists and show a
 * prompt to complete the basic project information when it is null; the bean, or selected parts of
 * it, travels to the editor as Intent extras. Posting runs clickPostButton, which checks the id
 * and then calls ReviewApply, whose network callback closes the publish screen on success and
 * shows a toast on failure or error.
 */
package com.galdefen.platform.action;

import android.content.Intent;
import android.os.Bundle;

import com.galdefen.base.action.BaseActionImpl;
import com.galdefen.base.net.IResponseListenerSimpleImpl;
import com.galdefen.library.widget.ViewPagerUnslid;
import com.galdefen.platform.activity.ProjectStepActivity;
import com.galdefen.platform.activity.publish_project.CoreMemberActivity;
import com.galdefen.platform.activity.publish_project.HistoryFinanceActivity;
import com.galdefen.platform.activity.publish_project.OperateDataActivity;
import com.galdefen.platform.activity.publish_project.PlanFinanceActivity;
import com.galdefen.platform.activity.publish_project.ProjectDescribeActivity;
import com.galdefen.platform.activity.publish_project.ProjectMessageActivity;
import com.galdefen.platform.activity.publish_project.ProjectPublishActivity;
import com.galdefen.platform.activity.publish_project.UploadBPActivity;
import com.galdefen.platform.bean.ProjectGetResponse;
import com.galdefen.platform.bean.ProjectPublishResponse;
import com.galdefen.platform.util.StringUtil;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

public class IProjectPublishActionImpl extends BaseActionImpl<ProjectGetResponse> implements IProjectPublishAction {

    public IProjectPublishActionImpl(ProjectPublishActivity activity) {
        super(activity);
    }

    @Override
    public void startProjectMessageActivity(ProjectGetResponse projectBean)
    {
        Bundle bundle = new Bundle();
        bundle.putSerializable("projectBean", projectBean);
        Intent i = new Intent(mActivity, ProjectMessageActivity.class);
        i.putExtras(bundle);
        mActivity.startActivityForResult(i, REQUEST_CODE_MESSAGE);
    }

    @Override
    public void startProjectDescribeActivity(ProjectGetResponse projectBean)
    {
        // A null bean means the basic project information has not been saved yet, so the editor is
        // not opened and a prompt toast is shown instead.
        if(null!=projectBean) {
            Bundle bundle = new Bundle();
            bundle.putSerializable("projectId", projectBean);
            Intent i = new Intent(mActivity, ProjectDescribeActivity.class);
            i.putExtras(bundle);
            mActivity.startActivityForResult(i, REQUEST_CODE_DESCRIBE);
        } else {
            showToast("请先完善项目基本信息");
        }
    }

    @Override
    public void startHistoryFinanceActivity(ProjectGetResponse projectBean)
    {
        if(null!=projectBean) {
            Intent i = new Intent(mActivity, HistoryFinanceActivity.class);
            Bundle bundle = new Bundle();
            bundle.putSerializable("projectBean", projectBean);
            i.putExtras(bundle);
            mActivity.startActivityForResult(i, REQUEST_CODE_HISTORY_FINANCE);
        } else {
            showToast("请先完善项目基本信息");
        }
    }

    /**
     * Same pattern as the history launcher; only the target screen and request code differ, so
     * results from each editor can be told apart.
     */
    @Override
    public void startPlanFinanceActivity(ProjectGetResponse projectBean)
    {
        if(null!=projectBean) {
            Intent i = new Intent(mActivity, PlanFinanceActivity.class);
            Bundle bundle = new Bundle();
            bundle.putSerializable("projectBean", projectBean);
            i.putExtras(bundle);
            mActivity.startActivityForResult(i, REQUEST_CODE_PLAN_FINANCE);
        } else {
            showToast("请先完善项目基本信息");
        }
    }
    @Override
    public void startCoreMemberActivity(ProjectGetResponse projectBean)
    {
        if(null!=projectBean) {
            Intent i = new Intent(mActivity, CoreMemberActivity.class);
            Bundle bundle = new Bundle();
            bundle.putSerializable("projectBean", projectBean);
            i.putExtras(bundle);
            mActivity.startActivityForResult(i, REQUEST_CODE_CORE_MEMBER);
        } else {
            showToast("请先完善项目基本信息");
        }
    }
    /**
     * Passes only the market data list and the project id, not the whole bean, so the operate-data
     * screen reads those two extras. When the bean is null, only the prompt toast appears and no
     * screen is started.
     */
    @Override
    public void startOperateDataActivity(ProjectGetResponse projectBean){
        if(null!=projectBean) {
            Intent intent = new Intent(mActivity,OperateDataActivity.class);
            if(projectBean!=null){
                ArrayList<ProjectGetResponse.ProjectMarketDataBean> marketData = projectBean.getProjectMarketData();
                intent.putExtra("projectMarketDatas",marketData);
                intent.putExtra("projectId",projectBean.getProjectId());
            }
            mActivity.startActivityForResult(intent, REQUEST_CODE_OPERATE_DATA);
        } else {
            showToast("请先完善项目基本信息");
            Intent intent = new Intent(mActivity,OperateDataActivity.class);
            if(projectBean!=null){
                ArrayList<ProjectGetResponse.ProjectMarketDataBean> marketData = projectBean.getProjectMarketData();
                intent.putExtra("projectMarketDatas",marketData);
                intent.putExtra("projectId",projectBean.getProjectId());
            }
        }
    }

    /**
     * Passes the project's step list and id as separate extras; the step editor's result comes
     * back under REQUEST_CODE_PROJECT_COURSE.
     */
    @Override
    public void startProjectStepActivity(ProjectGetResponse projectBean){
        if(null!=projectBean) {
            Intent intent = new Intent(mActivity,ProjectStepActivity.class);
            if(projectBean!=null){
                intent.putExtra("projectSteps",projectBean.getProjectSteps());
                intent.putExtra("projectId",projectBean.getProjectId());
            }
            mActivity.startActivityForResult(intent, REQUEST_CODE_PROJECT_COURSE);
        } else {
            showToast("请先完善项目基本信息");
        }
    }

    /**
     * Needs no project data, so it opens the upload screen unconditionally.
     */
    @Override
    public void startUploadBPActivity() {
        Intent intent = new Intent(mActivity, UploadBPActivity.class);
        mActivity.startActivityForResult(intent, REQUEST_CODE_UPLOAD_BP);
    }

    @Override
    public void onActivityResult() {

    }

    /**
     * Previewing does not start another screen: it moves the pager to its second page (index 1)
     * with a smooth scroll.
     */
    @Override
    public void clickPreviewMenu(ViewPagerUnslid viewPagerUnslid) {
        viewPagerUnslid.setCurrentItem(1,true);
    }

    @Override
    public void clickPostButton(String projectId){
        // An empty id means the project was never saved, so no review application is sent;
        // otherwise the request goes out through ReviewApply.
        if(StringUtil.isEmpty(projectId)){
            showToast("请先完善项目基本信息");
        }else {
            ReviewApply(projectId);
        }
    }

    @Override
    public void ReviewApply(String projectId) {
        // The "path" entry names the endpoint, and the inherited request helper sends the map;
        // projectId is the only other parameter.
        Map<String, Object> mapParam = new HashMap<>();
        mapParam.put("path", "/Project/Review/Apply");
        mapParam.put("projectId", projectId);
        request(mapParam, new IResponseListenerSimpleImpl<ProjectPublishResponse>() {

            @Override
            public void onResponseSuccess(ProjectPublishResponse bean) {
                super.onResponseSuccess(bean);
                // Closes the publish screen once the application is accepted, then shows the
                // response bean as a toast.
                mActivity.finish();
                showToast(bean);
            }

            @Override
            public void onResponseFail(Serializable result) {
                super.onResponseFail(result);
                showToast(result);
            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);
                // Errors are shown as the throwable's toString text, which includes the exception
                // class name as well as its message.
                showToast(e.toString());
            }
        });
    }

}
