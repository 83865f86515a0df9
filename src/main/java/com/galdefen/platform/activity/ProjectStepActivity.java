/*
 * Shows and maintains one project's steps. The step list and project id arrive as extras and fill
 * a ProjectStepDetailAdapter. The add button opens ProjectStepAddActivity in "add" mode with
 * request code 406, and tapping a step opens it in "update" mode with code 405. onActivityResult
 * takes a returned step list under either code and pushes it into the adapter. A long press offers
 * deletion through a /Project/Update/Step/Delete request, whose response list replaces the adapter
 * data. Toolbar back returns RESULT_OK and finishes.
 */
package com.galdefen.platform.activity;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.Button;

import com.galdefen.base.activity.BaseActivity;
import com.galdefen.base.adapter.OnItemClickListener;
import com.galdefen.base.adapter.OnItemLongClickListener;
import com.galdefen.base.net.IResponseListenerSimpleImpl;
import com.galdefen.platform.R;
import com.galdefen.platform.action.IProjectStepAction;
import com.galdefen.platform.action.IProjectStepActionImpl;
import com.galdefen.platform.action.ProjectStepListResponse;
import com.galdefen.platform.adapter.ProjectStepDetailAdapter;
import com.galdefen.platform.bean.ProjectGetResponse;
import com.galdefen.platform.bean.ProjectStepResponse;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

public class ProjectStepActivity extends BaseActivity<ProjectStepResponse> implements OnItemClickListener<ProjectGetResponse.ProjectStepsBean>,
        OnItemLongClickListener<ProjectGetResponse.ProjectStepsBean> {
    /**
     * Tells ProjectStepAddActivity whether to add ("add") or update ("update"); that activity
     * reads it through this same constant.
     */
    public static final String STEP_STATE = "step_state";
    /**
     * Matches ProjectStepAddActivity's own "projectId" key, so either constant reaches the same
     * extra.
     */
    public static final String EXTRA_PROJECTID = "projectId";
    /**
     * Key for the step list, both in the launching Intent and in result Intents from the
     * add/update screen.
     */
    public static final String EXTRA_PROJECT_STEPS = "projectSteps";
    ProjectStepDetailAdapter projectStepDetailAdapter;
    /**
     * Current step list; replaced wholesale by a returned list or the delete response, then handed
     * to the adapter each time.
     */
    ArrayList<ProjectGetResponse.ProjectStepsBean> mProjectStepsBeans;
    private Toolbar tool_bar;

    private RecyclerView mStepsRecyclerView;
    private Button mAddStepsButton;

    IProjectStepAction mAction = new IProjectStepActionImpl(this);
    private String mProjectId;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_project_step);
    }

    @Override
    public void findViewById() {
        mStepsRecyclerView = (RecyclerView) findViewById(R.id.stepsRecyclerView_activity_project_step);
        mAddStepsButton = (Button) findViewById(R.id.addStepsButton_activity_project_step);
        tool_bar = (Toolbar) findViewById(R.id.toolbar);
    }

    @Override
    public void initDataFromIntent() {
        // Unchecked cast: the extra must be an ArrayList of ProjectStepsBean. If it is absent,
        // null is handed to the adapter as is.
        mProjectStepsBeans = (ArrayList<ProjectGetResponse.ProjectStepsBean>)
                getIntent().getSerializableExtra(EXTRA_PROJECT_STEPS);
        mProjectId = getIntent().getStringExtra(EXTRA_PROJECTID);
    }

    @Override
    public Map<String, Object> getMainParams() {
        return null;
    }

    @Override
    public void initViews() {
        //初始化适配器
        projectStepDetailAdapter = new ProjectStepDetailAdapter(this, mProjectStepsBeans);
        projectStepDetailAdapter.setOnItemClickListener(this);
        projectStepDetailAdapter.setOnItemLongClickListener(this);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getBaseContext());
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        mStepsRecyclerView.setLayoutManager(linearLayoutManager);
        mStepsRecyclerView.setAdapter(projectStepDetailAdapter);
        mStepsRecyclerView.setVisibility(View.VISIBLE);
        //设置toolbar的点击事件
        tool_bar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Back navigation always reports RESULT_OK with no data Intent, whether or not any
                // step changed.
                setResult(RESULT_OK);
                finish();
            }
        });
    }

    @Override
    public void initViews(ProjectStepResponse bean) {

    }

    @Override
    public void onMyClick(View v) {

        switch (v.getId()) {

            case R.id.addStepsButton_activity_project_step: {
                Intent intent = new Intent(getBaseContext(), ProjectStepAddActivity.class);
                intent.putExtra(EXTRA_PROJECTID, mProjectId);
                // The step is explicitly null, cast so the Serializable overload of putExtra is
                // chosen. ProjectStepAddActivity then finds no step and skips pre-filling.
                intent.putExtra(ProjectStepAddActivity.EXTRA_PROJECT_STEP, (ProjectGetResponse.ProjectStepsBean) null);
                intent.putExtra(STEP_STATE, "add");
                // Request code 406 marks an add; onActivityResult treats it exactly like 405.
                startActivityForResult(intent, 406);
                break;
            }

            default: {
                break;
            }
        }
    }

    //接受从编辑/更新界面返回的数据
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // 405 (update) and 406 (add) share one branch. The list is replaced only when the result
        // is RESULT_OK, an Intent is present and it carries a non-null step list. Otherwise the
        // displayed steps stay as they were.
        switch (requestCode) {
            case 405:
            case 406: {
                if (resultCode == RESULT_OK) {
                    if (data != null) {
                        ArrayList<ProjectGetResponse.ProjectStepsBean> projectSteps =
                                (ArrayList<ProjectGetResponse.ProjectStepsBean>) data.getSerializableExtra(EXTRA_PROJECT_STEPS);
                        if (null != projectSteps) {
                            mProjectStepsBeans = projectSteps;
                            projectStepDetailAdapter.changeData(mProjectStepsBeans);
                        }
                    }
                }
                break;
            }

            default: {
                break;
            }
        }
    }


    @Override
    public void onItemClick(View itemView, int position, ProjectGetResponse.ProjectStepsBean bean) {
        Intent intent = new Intent(getBaseContext(), ProjectStepAddActivity.class);
        intent.putExtra(ProjectStepAddActivity.EXTRA_PROJECT_STEP, bean);
        intent.putExtra(EXTRA_PROJECTID, mProjectId);
        intent.putExtra(STEP_STATE, "update");
        // Request code 405 marks an update of the tapped step.
        startActivityForResult(intent, 405);
    }

    @Override
    public void onItemLongClick(View itemView, int position, final ProjectGetResponse.ProjectStepsBean project_bean) {
        // The dialog offers only a neutral "删除" (delete) button; closing it any other way sends no
        // request.
        Dialog dialog = new AlertDialog.Builder(ProjectStepActivity.this)
                .setIcon(android.R.drawable.btn_star)//设置标题的图片
                .setNeutralButton("删除", new
                        DialogInterface.OnClickListener() {//添加普通按钮
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                //进行删除时的网络请求
                                Map<String,Object> params = new HashMap<String, Object>();
                                params.put("path","/Project/Update/Step/Delete");
                                params.put("projectId",mProjectId);
                                // The step is identified by its number within the project, read
                                // from the long-pressed bean, which is final so the listener can
                                // use it.
                                params.put("stepNo",project_bean.getNo());
                                request(params, new IResponseListenerSimpleImpl<ProjectStepListResponse>() {
                                    @Override
                                    public void onResponseSuccess(ProjectStepListResponse bean) {
                                        super.onResponseSuccess(bean);
                                        // The response list becomes the new step list; the cast
                                        // requires getList to return an ArrayList.
                                        mProjectStepsBeans = (ArrayList<ProjectGetResponse.ProjectStepsBean>)bean.getList();
                                        projectStepDetailAdapter.changeData(mProjectStepsBeans);
                                        showToast("删除成功");
                                    }

                                    @Override
                                    public void onResponseFail(Serializable result) {
                                        super.onResponseFail(result);
                                        // Failures and exceptions surface only as toasts, through
                                        // the showToast overloads for Serializable and Throwable.
                                        showToast(result);
                                    }

                                    @Override
                                    public void onError(Throwable e) {
                                        super.onError(e);
                                        showToast(e);
                                    }
                                });

                            }
                        }).create();
        dialog.show();
    }

}
