/*
 * Lists a project's core members and lets the user add, edit or delete them. The
 * ProjectGetResponse passed as "projectBean" supplies the project id and the starting members. The
 * button opens AddCoreMemberActivity in "add" state with an empty member, and a tapped item opens
 * it in "update" state with that member; the AddCoreMemberResponse returned replaces the whole
 * list. A long press offers a delete dialog that sends the member delete request and, on success,
 * replaces the list with the members the server returns.
 */
package com.galdefen.platform.activity.publish_project;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.Button;

import com.galdefen.base.activity.BaseActivity;
import com.galdefen.base.adapter.OnItemClickListener;
import com.galdefen.base.adapter.OnItemLongClickListener;
import com.galdefen.base.net.IResponseListenerSimpleImpl;
import com.galdefen.base.widget.PullToRecyclerView;
import com.galdefen.platform.R;
import com.galdefen.platform.adapter.CoreMemberAdapter;
import com.galdefen.platform.bean.AddCoreMemberResponse;
import com.galdefen.platform.bean.ProjectCoreMemberResponse;
import com.galdefen.platform.bean.ProjectGetResponse;
import com.galdefen.platform.bean.ProjectGetResponse.ProjectMembersBean;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 项目核心成员
 * 
 */
public class CoreMemberActivity extends
		BaseActivity<ProjectCoreMemberResponse> implements
		OnItemClickListener<ProjectMembersBean>, OnItemLongClickListener<ProjectMembersBean> {

	/**
	 * 确认添加成员
	 */
	private Button submit_project_core_btn;

	/**
	 * 列表
	 */
	private PullToRecyclerView show_project_core_re;

	/**
	 * Created only when fromBean is present; the result and delete callbacks refresh through it.
	 */
	private CoreMemberAdapter adapter;

	/**
	 * The list handed to the adapter; it is replaced by the intent's members when there are any,
	 * and each refresh clears and refills it in place.
	 */
	private List<ProjectGetResponse.ProjectMembersBean> list = new ArrayList<ProjectGetResponse.ProjectMembersBean>();
	private Toolbar toolbar;

	private ProjectGetResponse fromBean;
	/**
	 * Request code shared by add and update launches.
	 */
	public static final int ADDCOREMEMBER = 1;
	private AddCoreMemberResponse addCoreMemberResponse;
	private String projectId;
	/**
	 * Either "add" or "update", sent to AddCoreMemberActivity to choose its mode.
	 */
	private String state="add";

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_project_core_member);
	}

	@Override
	public void findViewById() {
		submit_project_core_btn = (Button) findViewById(R.id.submit_project_core_btn);
		show_project_core_re = (PullToRecyclerView) findViewById(R.id.show_project_core_re);
		show_project_core_re.setEmptyView(R.layout.view_empty_list);
		// 使用线性布局显示成员列表
		LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
		linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
		show_project_core_re.setLayoutManager(linearLayoutManager);
		toolbar=(Toolbar)findViewById(R.id.toolbar);
	}

	@Override
	public void initDataFromIntent() {
		Bundle bundle = getIntent().getExtras();
		if(bundle!=null){
			// Without extras fromBean stays null and initViews skips the list setup.
			fromBean=(ProjectGetResponse) bundle.getSerializable("projectBean");
		}

	}

	@Override
	public Map<String, Object> getMainParams() {
		return null;
	}

	@Override
	public void initViews() {
		submit_project_core_btn.setOnClickListener(this);
		if(fromBean!=null){
			projectId=fromBean.getProjectId();
			// Requires getProjectMembers to be non-null; an empty member list keeps the empty
			// field list.
			if(fromBean.getProjectMembers().size()>0){
				list=fromBean.getProjectMembers();
			}
			adapter = new CoreMemberAdapter(this, list);
			show_project_core_re.setAdapter(adapter);
			adapter.setOnItemClickListener(this);
			adapter.setOnItemLongClickListener(this);
		}
		
		toolbar.setNavigationOnClickListener(new View.OnClickListener() {
	           @Override
	           public void onClick(View v) {
	        	   // Back navigation always reports RESULT_OK, with no data.
	        	   CoreMemberActivity.this.setResult(RESULT_OK);
	        	   CoreMemberActivity.this.finish();
	           }
	    });
	}

	@Override
	public void initViews(ProjectCoreMemberResponse bean) {

	}

	@Override
	public void onMyClick(View v) {
		switch (v.getId()) {
		case R.id.submit_project_core_btn:
			state="add";
			Intent intent = new Intent(this, AddCoreMemberActivity.class);
			Bundle bundle=new Bundle();
			// Needs fromBean to be non-null.
			bundle.putString("projectId", fromBean.getProjectId());
			bundle.putString("state", state);
			// An empty member serves as the starting form in add mode.
			bundle.putSerializable("data", new ProjectMembersBean());
			intent.putExtras(bundle);
			startActivityForResult(intent, ADDCOREMEMBER);
			break;

		default:
			break;
		}
	}

	@Override
	public void initTestData() {
		ProjectCoreMemberResponse response = new ProjectCoreMemberResponse();
		setMainData(response);
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// A cancelled or failed return leaves the list unchanged.
		if (resultCode != RESULT_OK)
			return;
		switch (requestCode) {
		case ADDCOREMEMBER:
			if (data != null) {
				// The returned "addcoreData" list replaces the current members entirely rather
				// than being merged.
				addCoreMemberResponse = (AddCoreMemberResponse) data.getExtras()
						.getSerializable("addcoreData");
				list.clear();
				list.addAll(addCoreMemberResponse.getList());
				adapter.changeData(list);
				adapter.notifyDataSetChanged();
			}
			break;

		default:
			break;
		}
	}
	@Override
	public void onItemClick(View itemView, int position,ProjectMembersBean bean) {
		// Uses the same request code as add; only the state value tells the two apart.
		state="update";
		Intent intent = new Intent(this, AddCoreMemberActivity.class);
		Bundle bundle=new Bundle();
		bundle.putString("projectId", fromBean.getProjectId());
		bundle.putString("state", state);
		bundle.putSerializable("data", bean);
		intent.putExtras(bundle);
		startActivityForResult(intent, ADDCOREMEMBER);
	}

	@Override
	public void onItemLongClick(View itemView, int position,final ProjectMembersBean  beans) {
		Dialog dialog = new AlertDialog.Builder(this).setIcon(
		android.R.drawable.btn_star).setNeutralButton("删除", new DialogInterface.OnClickListener() {
			
			@Override
			public void onClick(DialogInterface dialog, int which) {
				Map<String, Object> map=new HashMap<String, Object>();
				// Identifies the member by project id and member number; projectId was set from
				// fromBean in initViews.
				map.put("path", "/Project/Update/Member/Delete");
				map.put("projectId", projectId);
				map.put("memberNo", beans.getNo());
				request(map, new IResponseListenerSimpleImpl<AddCoreMemberResponse>() {
					@Override
					public void onResponseSuccess(AddCoreMemberResponse bean) {
						super.onResponseSuccess(bean);
						showToast("删除成功");
						list.clear();
						// The server's list replaces the local one, so the display follows the
						// server after a delete.
						list.addAll(bean.getList());
						adapter.changeData(list);
						adapter.notifyDataSetChanged();
						
					}
					
					@Override
					public void onResponseFail(Serializable result) {
						super.onResponseFail(result);
						// On failure or error the list stays as it was and only a toast is shown.
						showToast(result);
					}
					
					@Override
					public void onError(Throwable e) {
						super.onError(e);
						showToast(e.toString());
					}
				});
			}
		}).create();
		dialog.show();
	}
}
