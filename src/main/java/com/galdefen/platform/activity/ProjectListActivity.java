/*
 * Lists one user's projects. The user id arrives as the "uId" extra, getMainParams turns it into a
 * request for /Project/List/User, and the response's list feeds a ProjectMyListAdapter on a
 * vertical RecyclerView. initViews() only sets the layout manager; the adapter is attached in
 * initViews(bean), once a response exists. Tapping a row opens ProjectDetailActivity through
 * BaseDetailActivity.startDetailActivity, passing that row's detail link and project id.
 */
package com.galdefen.platform.activity;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.galdefen.base.activity.BaseActivity;
import com.galdefen.base.adapter.OnItemClickListener;
import com.galdefen.platform.R;
import com.galdefen.platform.activity.detail.BaseDetailActivity;
import com.galdefen.platform.activity.detail.ProjectDetailActivity;
import com.galdefen.platform.adapter.ProjectMyListAdapter;
import com.galdefen.platform.bean.ProjectListUserResponse;
import com.galdefen.platform.bean.UserPersonalProjectsItemBead;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class ProjectListActivity extends BaseActivity<ProjectListUserResponse> implements OnItemClickListener<UserPersonalProjectsItemBead> {

    private RecyclerView show_this_list_rv;
    private ProjectMyListAdapter adapter;//项目列表Adapter
    private String uid;
    private List<UserPersonalProjectsItemBead> list = new ArrayList<UserPersonalProjectsItemBead>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_project_this_list);
    }

    @Override
    public void findViewById() {
        show_this_list_rv = (RecyclerView) findViewById(R.id.show_this_list_rv);
    }

    @Override
    public void initDataFromIntent() {
        // The key is "uId" with a capital I; if it is missing, uid stays null and null is put into
        // the request parameters.
        uid = getIntent().getStringExtra("uId");
    }

    @Override
    public Map<String, Object> getMainParams() {
        Map<String, Object> params = new HashMap<>();
        // "path" names the endpoint, and "uid" names the user whose projects are wanted.
        params.put("path", "/Project/List/User");
        params.put("uid", uid);
        return params;
    }

    @Override
    public void initViews() {
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        show_this_list_rv.setLayoutManager(linearLayoutManager);
    }

    @Override
    public void initViews(ProjectListUserResponse bean) {
        // A new adapter is built for each response, replacing any earlier one. The activity
        // registers itself for row clicks.
        adapter = new ProjectMyListAdapter(this,bean.getList());
        show_this_list_rv.setAdapter(adapter);
        adapter.setOnItemClickListener(this);
    }

    @Override
    public void onMyClick(View v) {

    }

    /**
     * Navigation uses only the tapped bean's link and id; position is ignored.
     */
    @Override
    public void onItemClick(View itemView, int position, UserPersonalProjectsItemBead bean) {
        //进入到项目详请
        BaseDetailActivity. startDetailActivity(this,
                ProjectDetailActivity.class, bean.getDetailLink(), bean.getProjectId());
    }
}
