/*
 * Shows a checklist of a project's publishing sections and lets the user submit the project.
 * initView binds seven section rows and reads the project id from the "project_data" argument.
 * When the id is non-empty, it calls Public to fetch the project through the "/Project/Get" path.
 * The success callback marks each row whose section already has data. Once the ripple animation on
 * the submit view completes, the fragment passes the same id to
 * ProjectPublishAction.clickPostButton. The submit listener and the action are wired only while
 * getActivity() returns an activity.
 */
package com.galdefen.platform.fragment.MyProjectsFragment;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.RelativeLayout;

import com.andexert.library.RippleView;
import com.galdefen.base.adapter.BaseRecyclerViewAdapter;
import com.galdefen.base.fragment.BaseFragment;
import com.galdefen.base.net.IResponseListenerSimpleImpl;
import com.galdefen.platform.R;
import com.galdefen.platform.action.ProjectPublishAction;
import com.galdefen.platform.action.ProjectPublishActionImpl;
import com.galdefen.platform.bean.ProjectGetResponse;
import com.galdefen.platform.customView.PublishProjectRelativeLayout;
import com.galdefen.platform.util.StringUtil;

import java.io.Serializable;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class ProjectPublishFragment extends BaseFragment<ProjectGetResponse> implements RippleView.OnRippleCompleteListener {
    /**
     * Read once in initView and used both for the fetch in Public and for the submission in
     * onComplete.
     */
    private String projectId;
    private PublishProjectRelativeLayout base_describe_rl;
    private PublishProjectRelativeLayout project_describe_rl;
    private PublishProjectRelativeLayout history_financing_rl;
    private PublishProjectRelativeLayout plan_financing_rl;
    private PublishProjectRelativeLayout core_member_rl;
    private PublishProjectRelativeLayout operation_data_rl;
    private PublishProjectRelativeLayout project_course_rl;
    private RelativeLayout upload_bp_rl;
    private ProjectGetResponse response;
    /**
     * Created in initView only when an activity is attached, and used by onComplete.
     */
    ProjectPublishAction mAction;
    private RippleView submitted_layout;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
    }

    @Override
    protected void initData() {
    }

    @Override
    protected int getFragmentLayout() {
        return R.layout.fragment_project_publish;
    }

    @Override
    protected void initView(View view) {
        base_describe_rl = (PublishProjectRelativeLayout) view.findViewById(R.id.base_describe_rl);
        project_describe_rl = (PublishProjectRelativeLayout) view.findViewById(R.id.project_describe_rl);
        history_financing_rl = (PublishProjectRelativeLayout) view.findViewById(R.id.history_financing_rl);
        plan_financing_rl = (PublishProjectRelativeLayout) view.findViewById(R.id.plan_financing_rl);
        core_member_rl = (PublishProjectRelativeLayout) view.findViewById(R.id.core_member_rl);
        operation_data_rl = (PublishProjectRelativeLayout) view.findViewById(R.id.operation_data_rl);
        project_course_rl = (PublishProjectRelativeLayout) view.findViewById(R.id.project_course_rl);
        upload_bp_rl = (RelativeLayout) view.findViewById(R.id.upload_bp_rl);
        // The arguments must be present; if the "project_data" key is absent, projectId is null
        // and the fetch is skipped.
        projectId = getArguments().getString("project_data");
        // A null or empty id skips the fetch, so every row keeps its initial state.
        if (!StringUtil.isEmpty(projectId)) {
            Public();
        }

        // The ripple listener and mAction are set up together here, so onComplete can only fire
        // after mAction exists.
        if (getActivity() != null) {
            submitted_layout = (RippleView) view.findViewById(R.id.submitted_layout);
            submitted_layout.setOnRippleCompleteListener(this);

            mAction = new ProjectPublishActionImpl(getActivity());
        }
    }

    @Override
    protected void initSet() {
    }

    @Override
    public BaseRecyclerViewAdapter getAdapter() {
        return null;
    }

    @Override
    public List<ProjectGetResponse> getItemList() {
        return null;
    }

    @Override
    public void notifyDataAdapter() {

    }


    /**
     * Sends a single project request with both the editable and preview flags set to true, through
     * BaseFragment's request, and updates the section rows from the reply.
     */
    public void Public() {
        Map<String, Object> map = new HashMap<>();
        map.put("path", "/Project/Get");
        map.put("projectId", projectId);
        map.put("editable", true);
        map.put("preview", true);
        request(map, new IResponseListenerSimpleImpl<ProjectGetResponse>() {
            @Override
            public void onResponseSuccess(ProjectGetResponse bean) {
                super.onResponseSuccess(bean);
                // Each row is marked with setTextValue(true) only when its data is present: lists
                // need at least one element and strings must be non-empty. Nothing here resets a
                // row to false, so a later reply with less data leaves earlier marks in place.
                if (bean.getProjectMembers() != null && bean.getProjectMembers().size() > 0) {
                    core_member_rl.setTextValue(true);
                }
                if (!StringUtil.isEmpty(bean.getProjectName())) {
                    base_describe_rl.setTextValue(true);
                }
                if (bean.getProjectFinancingHistories() != null && bean.getProjectFinancingHistories().size() > 0) {
                    history_financing_rl.setTextValue(true);
                }
                // The financing plan is a single object, so only its presence is checked, not its
                // contents.
                if (bean.getProjectFinancingPlan() != null) {
                    plan_financing_rl.setTextValue(true);
                }
                if (!StringUtil.isEmpty(bean.getDescription())) {
                    project_describe_rl.setTextValue(true);
                }
                if (bean.getProjectSteps() != null && bean.getProjectSteps().size() > 0) {
                    project_course_rl.setTextValue(true);
                }
                if (bean.getProjectMarketData() != null && bean.getProjectMarketData().size() > 0) {
                    operation_data_rl.setTextValue(true);
                }
            }

            @Override
            public void onResponseFail(Serializable result) {
                super.onResponseFail(result);
                // Failures are shown to the user as a toast; onError only defers to the
                // superclass.
                showToast(result);
            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);
            }
        });
    }

    @Override
    public void onComplete(RippleView rippleView) {
        // Submits with the id taken from the arguments, which is null if the "project_data" key
        // was absent.
        mAction.clickPostButton(projectId);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
    }
}
