/*
 * Declares the actions of the project publish screen: launchers that open each editing screen for
 * a project, plus preview, post and review-apply handlers. Each launcher is paired with its own
 * request code, so the publish screen can tell which editor returned when a result arrives; the
 * implementation passes the matching code to startActivityForResult.
 */
package com.galdefen.platform.action;

import com.galdefen.library.widget.ViewPagerUnslid;
import com.galdefen.platform.bean.ProjectGetResponse;

public interface IProjectPublishAction {
    /**
     * The codes must stay distinct from one another, because a returning result is matched only by
     * this number.
     */
    public static final int REQUEST_CODE_PREVIEW = 301;
    public static final int REQUEST_CODE_MESSAGE = 401;
    public static final int REQUEST_CODE_DESCRIBE = 402;
    public static final int REQUEST_CODE_HISTORY_FINANCE = 403;
    public static final int REQUEST_CODE_PLAN_FINANCE = 404;
    public static final int REQUEST_CODE_CORE_MEMBER = 405;
    public static final int REQUEST_CODE_OPERATE_DATA = 406;
    public static final int REQUEST_CODE_PROJECT_COURSE = 407;
    public static final int REQUEST_CODE_UPLOAD_BP = 408;
    public void startProjectMessageActivity(ProjectGetResponse projectBean);
    public void startProjectDescribeActivity(ProjectGetResponse projectBean);
    public void startHistoryFinanceActivity(ProjectGetResponse projectBean);
    public void startPlanFinanceActivity(ProjectGetResponse projectBean);
    public void startCoreMemberActivity(ProjectGetResponse projectBean);
    public void startOperateDataActivity(ProjectGetResponse projectBean);
    public void startProjectStepActivity(ProjectGetResponse projectBean);
    public void startUploadBPActivity();
    public void onActivityResult();
    public void clickPreviewMenu(ViewPagerUnslid viewPagerUnslid);

    /**
     * Takes the saved project's id, which the implementation checks before handing it to
     * ReviewApply.
     */
    public void clickPostButton(String projectId);
    public void ReviewApply(String projectId);

}
