/*
 * Shows the user's participation list from the "/ChinaIdea/List/Participate/My" request in one
 * load and opens ProjectPublishActivity with the item's projectId on a tap. initMap sends just the
 * path. The listener appends the whole reply to the list from getItemList() and refreshes through
 * notifyDataAdapter. getAdapter builds MyParticipateListAdapter over that list.
 */
package com.galdefen.platform.fragment;

import android.content.Intent;
import android.view.View;

import com.galdefen.base.adapter.BaseRecyclerViewAdapter;
import com.galdefen.base.adapter.OnItemClickListener;
import com.galdefen.base.fragment.BaseListFragment;
import com.galdefen.base.net.IResponseListener;
import com.galdefen.platform.activity.publish_project.ProjectPublishActivity;
import com.galdefen.platform.adapter.list.MyParticipateListAdapter;
import com.galdefen.platform.bean.ChinaIdeaListParticipateItemBean;
import com.galdefen.platform.bean.ChinaIdeaListParticipateMyResponse;

import java.util.HashMap;
import java.util.Map;

public class MyparticipateListFragment extends BaseListFragment<ChinaIdeaListParticipateMyResponse> implements OnItemClickListener<ChinaIdeaListParticipateItemBean>{

    /**
     * This field is public, and null until getAdapter first creates it.
     */
    public MyParticipateListAdapter adapter;
    @Override
    protected Map initMap(int pageIndex, int pageCount) {
        // No paging keys are sent, which matches the single-load list.
        Map< String,Object > map = new HashMap<>();
        map.put("path","/ChinaIdea/List/Participate/My");
        return map;
    }

    /**
     * 我的创意列表没有分页
     * @param isClear 是否先清空已有列表
     * @return 列表请求的响应监听
     */
    @Override
    protected IResponseListener initResponseListener(final boolean isClear) {
        IListResponseListenerSimple<ChinaIdeaListParticipateMyResponse> simple = new IListResponseListenerSimple<ChinaIdeaListParticipateMyResponse>() {
            @Override
            public void onResponseSuccess(ChinaIdeaListParticipateMyResponse bean) {
                super.onResponseSuccess(bean);
                // A refresh clears the old rows first, so they are not repeated.
                if (isClear) {
                    getItemList().clear();
                }
                //列表没有分页
                isPageIdle=true;
                getItemList().addAll(bean.getList());
                notifyDataAdapter();
            }
        };
        return simple;
    }

    @Override
    public BaseRecyclerViewAdapter getAdapter() {
        if(adapter==null){
            // The adapter is created only on the first call, with this fragment as the click
            // listener.
            adapter = new MyParticipateListAdapter(getContext(),getItemList());
            adapter.setOnItemClickListener(this);
        }
        return adapter;
    }

    @Override
    protected void initView(View bindView) {
        super.initView(bindView);
        // The inherited bottom button is hidden on this page after the base view setup.
        bottomButton.setVisibility(View.GONE);
    }

    private void initListener() {
        //这个页面按钮现在被隐藏了
    }

    @Override
    public void onItemClick(View view, int posion, ChinaIdeaListParticipateItemBean bean) {
        // A null item starts nothing.
        if(bean!=null){
            //跳转到项目的操作界面
            Intent intent = new Intent(getContext(), ProjectPublishActivity.class);
            intent.putExtra("projectId",bean.getProjectId());
            // The screen is started for a result under request code 1025.
            startActivityForResult(intent,1025);
        }
    }
}
