/*
 * Submits a project for publish review. clickPostButton rejects an empty project id with a toast;
 * otherwise ReviewApply sends the id to the review-apply path through the inherited request. On
 * success the saved project id is blanked in shared preferences and the hosting activity is
 * finished. A failure or an error only shows a toast and leaves the screen open.
 */
package com.galdefen.platform.action;

import android.app.Activity;

import com.galdefen.base.action.BaseActionImpl;
import com.galdefen.base.net.IResponseListenerSimpleImpl;
import com.galdefen.platform.bean.ProjectPublishResponse;
import com.galdefen.platform.util.SharedPreferencesUtil;
import com.galdefen.platform.util.StringUtil;

import java.io.Serializable;
import java.util.HashMap;
import java.util.Map;

/**
 * 项目发布
 */
public class ProjectPublishActionImpl extends BaseActionImpl<ProjectPublishResponse> implements ProjectPublishAction {


    // ***************** 系统方法 *****************//

    public ProjectPublishActionImpl(Activity mActivity) {
        super(mActivity);
    }


    // ***************** 公有方法 *****************//

    /**
     * 点击发布
     *
     * @param projectId
     */
    @Override
    public void clickPostButton(String projectId) {
        // A blank id returns here, so no review request is sent without a project.
        if (StringUtil.isEmpty(projectId)) {
            showToast("请先完善项目基本信息");
            return;
        } else {
            //进行申请
            ReviewApply(projectId);
        }
    }

    /**
     * 跳转项目发布审核
     *
     * @param projectId
     */
    @Override
    public void ReviewApply(String projectId) {
        // The map carries the endpoint under "path" next to the request field. request receives it
        // along with a listener typed to ProjectPublishResponse.
        Map<String, Object> map = new HashMap<>();
        map.put("path", "/Project/Review/Apply");
        map.put("projectId", projectId);


        request(map, new IResponseListenerSimpleImpl<ProjectPublishResponse>() {
            @Override
            public void onResponseSuccess(ProjectPublishResponse bean) {
                super.onResponseSuccess(bean);
                //清空projectId
                SharedPreferencesUtil spu = new SharedPreferencesUtil(mActivity);
                // This runs only on success: the stored project id is overwritten with "" before
                // the screen is closed, and the response is then shown as a toast.
                spu.setProjectId("");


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
                showToast(e.toString());
            }
        });

    }

}
