/*
 * Shows the current user's projects from the "/Project/List/My" request in a single load and opens
 * ProjectPublishActivity for a tapped project. initMap sends only the path. The listener from
 * initResponseListener loads the whole reply into the list from getItemList() and refreshes the
 * public adapter field directly. initView hides the inherited bottom button.
 */
package com.galdefen.platform.fragment;

import android.content.Intent;
import android.view.View;

import com.galdefen.base.adapter.BaseRecyclerViewAdapter;
import com.galdefen.base.adapter.OnItemClickListener;
import com.galdefen.base.fragment.BaseListFragment;
import com.galdefen.base.net.IResponseListener;
import com.galdefen.base.net.IResponseListenerSimpleImpl;
import com.galdefen.platform.activity.publish_project.ProjectPublishActivity;
import com.galdefen.platform.adapter.MySubjectsListAdapter;
import com.galdefen.platform.bean.ProjectListMyItemBean;
import com.galdefen.platform.bean.ProjectListMyResponse;

import java.util.HashMap;
import java.util.Map;

public class MyProjectFragment extends BaseListFragment<ProjectListMyResponse> implements OnItemClickListener<ProjectListMyItemBean> {

    /**
     * This field is public and created lazily by getAdapter; the listener calls
     * notifyDataSetChanged on it, so getAdapter must have run before a reply arrives.
     */
    public MySubjectsListAdapter adapter;
    @Override
    protected Map initMap(int pageIndex, int pageCount) {
        // Only the path is sent; pageIndex and pageCount go unused here.
        Map< String,Object > map = new HashMap<>();
        map.put("path","/Project/List/My");
        return map;
    }

    /**
     * 我的项目列表没有分页
     * @param isClear 是否先清空已有列表
     * @return 列表请求的响应监听
     */
    @Override
    protected IResponseListener initResponseListener(final boolean isClear) {
        IResponseListenerSimpleImpl<ProjectListMyResponse> simple = new IListResponseListenerSimple<ProjectListMyResponse>() {
            @Override
            public void onResponseSuccess(ProjectListMyResponse bean) {
                super.onResponseSuccess(bean);
                // When isClear is true, the old rows are dropped before the full list is added
                // back.
                if (isClear) {
                    getItemList().clear();
                }
                //项目列表没有分页
                isPageIdle=true;
                getItemList().addAll(bean.getList());
                adapter.notifyDataSetChanged();
            }
        };
        return simple;
    }

    @Override
    public BaseRecyclerViewAdapter getAdapter() {
        if(adapter==null){
            adapter = new MySubjectsListAdapter(getContext(),getItemList());
            adapter.setOnItemClickListener(this);
        }
        return adapter;
    }

    @Override
    protected void initView(View bindView) {
        super.initView(bindView);
        // This runs after super.initView(bindView), so this page shows no bottom button.
        bottomButton.setVisibility(View.GONE);
    }

    private void initListener() {
        //这个页面按钮现在被隐藏了
        bottomButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                    Intent intent = new Intent(getContext(), ProjectPublishActivity.class);
                    startActivity(intent);
            }
        });
    }

    @Override
    public void onItemClick(View view, int posion, ProjectListMyItemBean bean) {
        if(bean!=null){
            //跳转到项目的操作界面
            Intent intent = new Intent(getContext(), ProjectPublishActivity.class);
            intent.putExtra("projectId",bean.getProjectId());
            // The screen is started for a result under request code 1025, with the project chosen
            // by the "projectId" extra.
            startActivityForResult(intent,1025);
        }
    }
}
