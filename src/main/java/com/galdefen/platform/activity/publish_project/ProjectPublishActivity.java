/*
 * Shows a project publishing screen with seven section rows and a submit ripple button. Each row
 * gets setTextValue(true) once the loaded ProjectGetResponse holds data for that section. Tapping
 * a row hands the current response to an IProjectPublishAction to open that section's editor. When
 * an editor returns RESULT_OK, onActivityResult reloads the project through projectGet, and the
 * same data checks run again. projectId comes from the launching intent or from the basic-info
 * editor's result, and it gates the reload, the preview menu item and the id sent on submit.
 */
package com.galdefen.platform.activity.publish_project;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.Toolbar;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;

import com.andexert.library.RippleView;
import com.galdefen.base.activity.BaseActivity;
import com.galdefen.base.constant.WebInfo;
import com.galdefen.base.fragment.BaseFragment;
import com.galdefen.base.net.IResponseListenerSimpleImpl;
import com.galdefen.library.widget.ViewPagerUnslid;
import com.galdefen.platform.R;
import com.galdefen.platform.action.IProjectPublishAction;
import com.galdefen.platform.action.IProjectPublishActionImpl;
import com.galdefen.platform.activity.GaldefenWebActivity;
import com.galdefen.platform.adapter.BaseListFragmentViewPagerAdapter;
import com.galdefen.platform.bean.ProjectGetResponse;
import com.galdefen.platform.customView.PublishProjectRelativeLayout;
import com.galdefen.platform.util.StringUtil;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class ProjectPublishActivity extends BaseActivity<ProjectGetResponse> implements RippleView.OnRippleCompleteListener {

    /**
     * onActivityResult matches these codes: 401 to 408 are the section editors and the upload
     * screen, and 301 (preview) triggers nothing.
     */
    public static final int REQUEST_CODE_MESSAGE = 401;
    public static final int REQUEST_CODE_DESCRIBE = 402;
    public static final int REQUEST_CODE_HISTORY_FINANCE = 403;
    public static final int REQUEST_CODE_PLAN_FINANCE = 404;
    public static final int REQUEST_CODE_CORE_MEMBER = 405;
    public static final int REQUEST_CODE_OPERATE_DATA = 406;
    public static final int REQUEST_CODE_PROJECT_COURSE = 407;
    public static final int REQUEST_CODE_UPLOAD_BP = 408;
    public static final int REQUEST_CODE_PREVIEW = 301;

    /**
     * Both keys are the string projectId. One reads the id from the launching intent; the other
     * reads a serialized ProjectGetResponse back from the basic-info editor's result.
     */
    public static final String BUNDLE_KEY_PROJECT_ID = "projectId";
    public static final String EXTRA_PROJECTID = "projectId";

    public static final String BUNDLE_KEY_PUBLISH_STAGE = "stage";
    public static final String BUNDLE_KEY_SERIALIZABLE_PROJECT = "projectBean";


    private String projectId;//项目id
    private BaseListFragmentViewPagerAdapter adapter;
    /**
     * Latest loaded project, passed to every section editor. It stays null until initViews(bean),
     * a successful projectGet or a basic-info result sets it.
     */
    private ProjectGetResponse response = null;
    private List<BaseFragment> fragments = new ArrayList<>();
    /**
     * Opens the section editors and the upload screen, and sends the submission; it is built with
     * this activity.
     */
    private IProjectPublishAction mAction = new IProjectPublishActionImpl(this);
    private ProjectGetResponse projectGetResponse = new ProjectGetResponse();
    private Toolbar toolbar;
    private Menu menu;
    private ViewPagerUnslid viewPager;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_project_publish);
    }

    //资源ID集合区域
    private PublishProjectRelativeLayout base_describe_rl;//项目基本信息
    /**
     * Nothing here ever passes false to setTextValue, so a row that was set stays set even if a
     * later response lacks that section.
     */
    private PublishProjectRelativeLayout project_describe_rl;//项目描述
    private PublishProjectRelativeLayout history_financing_rl;//往期融资历史
    private PublishProjectRelativeLayout plan_financing_rl;//计划融资信息
    private PublishProjectRelativeLayout core_member_rl;//核心成员
    private PublishProjectRelativeLayout operation_data_rl;//经营数据
    private PublishProjectRelativeLayout project_course_rl;//项目历程
    /**
     * Submit control: the ripple completion, handled in onComplete, sends the project.
     */
    private RippleView submitted_layout;//提交布局

    @Override
    public void findViewById() {
        toolbar = (Toolbar) super.findViewById(R.id.toolbar);//toolbar
        base_describe_rl = (PublishProjectRelativeLayout) super.findViewById(R.id.base_describe_rl);//项目基本信息
        project_describe_rl = (PublishProjectRelativeLayout) super.findViewById(R.id.project_describe_rl);//项目描述
        history_financing_rl = (PublishProjectRelativeLayout) super.findViewById(R.id.history_financing_rl);//往期融资历史
        plan_financing_rl = (PublishProjectRelativeLayout) super.findViewById(R.id.plan_financing_rl);//计划融资信息
        core_member_rl = (PublishProjectRelativeLayout) super.findViewById(R.id.core_member_rl);//核心成员
        operation_data_rl = (PublishProjectRelativeLayout) super.findViewById(R.id.operation_data_rl);//经营数据
        project_course_rl = (PublishProjectRelativeLayout) super.findViewById(R.id.project_course_rl);//项目历程
        submitted_layout = (RippleView) super.findViewById(R.id.submitted_layout);//提交布局
    }

    @Override
    public void initDataFromIntent() {//拿到intent传递过来的projectId
        // Null when the intent carries no extra; the basic-info editor's result can supply the id
        // later.
        projectId = getIntent().getStringExtra(EXTRA_PROJECTID);

    }

    @Override
    public Map<String, Object> getMainParams() {
        Map<String, Object> map = new HashMap<>();
        map.put("path", "/Project/Get");
        map.put("projectId", projectId);
        map.put("editable", true);
        map.put("preview", true);
        if (projectId == null) {
            map = null;
        }
        return map;
    }

    @Override
    public void initViews() {
        submitted_layout.setOnRippleCompleteListener(this);
    }

    String uid;
    String projectName;
    String detailLink;

    @Override
    public void initViews(ProjectGetResponse bean) {
        detailLink = bean.getDetailLink();
        projectName = bean.getProjectName();
        this.response = bean;
        if (bean.getProjectMembers() != null && bean.getProjectMembers().size() > 0) {
            core_member_rl.setTextValue(true);
        }
        if (!StringUtil.isEmpty(bean.getProjectName())) {
            base_describe_rl.setTextValue(true);
        }
        if (bean.getProjectFinancingHistories() != null && bean.getProjectFinancingHistories().size() > 0) {
            history_financing_rl.setTextValue(true);
        }
        if (bean.getProjectFinancingPlan() != null) {
            plan_financing_rl.setTextValue(true);
        }
        if (!StringUtil.isEmpty(bean.getDescription())) {
            project_describe_rl.setTextValue(true);
        }
        if (bean.getProjectSteps().size() > 0) {
            project_course_rl.setTextValue(true);
        }
        if (bean.getProjectMarketData().size() > 0) {
            operation_data_rl.setTextValue(true);
        }
    }

    @Override
    public int getMenuResId() {
        // Returns 0 instead of the preview menu while projectId is null or empty; the basic-info
        // result calls invalidateOptionsMenu so the menu is rebuilt once an id arrives.
        return StringUtil.isEmpty(projectId) ? 0 : R.menu.menu_project_publish;
    }

    @Override
    public boolean onPrepareOptionsMenu(Menu menu) {
        boolean isPrepared = super.onPrepareOptionsMenu(menu);
        this.menu = menu;
        return isPrepared;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        boolean isSelected;
        // Preview needs an id. Any other item, or preview with no id, goes to the base class.
        if (item.getItemId() == R.id.menu_preview && !StringUtil.isEmpty(projectId)) {
            Intent intent = new Intent(getBaseContext(), GaldefenWebActivity.class);
            // The URL is the web prefix, a slash, detailLink, then the id and editable=true. For
            // example, detailLink p/detail and id 42 give a URL ending
            // /p/detail?id=42&editable=true.
            intent.putExtra("url", WebInfo.URL_PRE_STRING_WEB+"/" +detailLink + "?id=" + projectId + "&editable=true"
                    );
            intent.putExtra("title",projectName);
            startActivity(intent);
            isSelected = true;
        } else {
            isSelected = super.onOptionsItemSelected(item);
        }
        return isSelected;
    }

    @Override
    public void onMyClick(View v) {
        // Section editors receive the current response, which is null before the first load; the
        // upload row starts its screen without any data.
        switch (v.getId()) {
            case R.id.base_describe_rl://项目基木信息
                mAction.startProjectMessageActivity(response);
                break;
            case R.id.project_describe_rl://项目描述
                mAction.startProjectDescribeActivity(response);
                break;
            case R.id.history_financing_rl://往期融资历史
                mAction.startHistoryFinanceActivity(response);
                break;
            case R.id.plan_financing_rl://计划融资信息
                mAction.startPlanFinanceActivity(response);
                break;
            case R.id.core_member_rl://核心成员
                mAction.startCoreMemberActivity(response);
                break;
            case R.id.operation_data_rl://运营数据
                mAction.startOperateDataActivity(response);
                break;
            case R.id.project_course_rl://项目历程
                mAction.startProjectStepActivity(response);
                break;
            case R.id.upload_bp_rl://上传文件
                mAction.startUploadBPActivity();
                break;
            default:
                break;
        }
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only RESULT_OK triggers a refresh, so a cancelled editor leaves the rows unchanged.
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                case REQUEST_CODE_PREVIEW:
                    break;
                case REQUEST_CODE_MESSAGE://项目基本信息
                    invalidateOptionsMenu();
                    // data must carry a serialized ProjectGetResponse under the projectId key, or
                    // this throws. Its id replaces the current one before the reload, which is how
                    // a screen opened without an id gets one.
                    response = (ProjectGetResponse) data.getExtras().get(BUNDLE_KEY_PROJECT_ID);
                    projectId = response.getProjectId();
                    projectName = response.getProjectName();
                    projectGet();
                    break;
                // Every other section editor result only reloads, so the matching row can be set.
                case REQUEST_CODE_DESCRIBE://项目描述
                    projectGet();
                    break;
                case REQUEST_CODE_HISTORY_FINANCE://往期融资历史
                    projectGet();
                    break;
                case REQUEST_CODE_PLAN_FINANCE://计划融资信息
                    projectGet();
                    break;
                case REQUEST_CODE_CORE_MEMBER://核心成员
                    projectGet();
                    break;
                case REQUEST_CODE_OPERATE_DATA://经营数据
                    projectGet();
                    break;
                case REQUEST_CODE_PROJECT_COURSE://项目历程
                    projectGet();
                    break;
                case REQUEST_CODE_UPLOAD_BP://上传BP
                    projectGet();
                    break;
            }
        }
    }

    @Override
    public void initTestData() {

    }

    /**
     * Reloads with the same parameters as getMainParams and repeats the data checks of
     * initViews(bean). Nothing is sent while projectId is null or empty, and failures and errors
     * show as toasts.
     */
    public void projectGet() {
        Map<String, Object> params = new HashMap<String, Object>();
        params.put("path", "/Project/Get");
        params.put("projectId", projectId);
        params.put("editable", true);
        params.put("preview", true);
        if (!StringUtil.isEmpty(projectId)) {
            request(params, new IResponseListenerSimpleImpl<ProjectGetResponse>() {
                @Override
                public void onResponseSuccess(ProjectGetResponse bean) {
                    super.onResponseSuccess(bean);
                    // Replacing the response means later editor launches get the fresh data.
                    response = bean;
                    detailLink = bean.getDetailLink();
                    projectName = bean.getProjectName();
                    if (bean.getProjectMembers() != null && bean.getProjectMembers().size() > 0) {
                        core_member_rl.setTextValue(true);
                    }
                    if (!StringUtil.isEmpty(bean.getProjectName())) {
                        base_describe_rl.setTextValue(true);
                    }
                    if (bean.getProjectFinancingHistories() != null && bean.getProjectFinancingHistories().size() > 0) {
                        history_financing_rl.setTextValue(true);
                    }
                    if (bean.getProjectFinancingPlan() != null) {
                        plan_financing_rl.setTextValue(true);
                    }
                    if (!StringUtil.isEmpty(bean.getDescription())) {
                        project_describe_rl.setTextValue(true);
                    }
                    if (bean.getProjectSteps().size() > 0) {
                        project_course_rl.setTextValue(true);
                    }
                    if (bean.getProjectMarketData().size() > 0) {
                        operation_data_rl.setTextValue(true);
                    }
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
    }


    @Override
    public void onComplete(RippleView rippleView) {
        // Submits by id alone; the action receives projectId even while it is still null.
        mAction.clickPostButton(projectId);
    }
}
