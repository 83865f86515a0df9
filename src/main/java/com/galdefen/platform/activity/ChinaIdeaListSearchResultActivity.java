/*
 * Shows search results passed in from the search screen: the item list under "list" and the
 * keyword under "searchtext", which goes into the title. initViews puts the list in a vertical
 * RecyclerView through ChinaIdeaParticipateListAdapter and shows the empty-state layout when the
 * list has no items. Tapping an item opens that project's detail screen. initDataFromIntent fills
 * list and initViews reads it, so the former must run first.
 */
package com.galdefen.platform.activity;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.View;
import android.widget.LinearLayout;

import com.galdefen.base.activity.BaseActivity;
import com.galdefen.base.adapter.OnItemClickListener;
import com.galdefen.platform.R;
import com.galdefen.platform.action.IChinaIdeaListSearchResultAction;
import com.galdefen.platform.action.IChinaIdeaListSearchResultActionImpl;
import com.galdefen.platform.activity.detail.BaseDetailActivity;
import com.galdefen.platform.activity.detail.ChinaIdeaParticipateDetailActivity;
import com.galdefen.platform.adapter.list.ChinaIdeaParticipateListAdapter;
import com.galdefen.platform.bean.ChinaIdeaListParticipateItemBean;
import com.galdefen.platform.bean.ChinaIdeaListParticipateResponse;

import java.util.ArrayList;
import java.util.Map;

public class ChinaIdeaListSearchResultActivity extends BaseActivity<ChinaIdeaListParticipateResponse> {

    IChinaIdeaListSearchResultAction mAction=new IChinaIdeaListSearchResultActionImpl(this);
    private RecyclerView mRecycleviewsearchresult;
    private ArrayList<ChinaIdeaListParticipateItemBean> list;
    private ChinaIdeaParticipateListAdapter chinaIdeaParticipateListAdapter;
    private LinearLayout linearLayout;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_china_idea_list_search_result);
    }

    @Override
    public void findViewById() {
        mRecycleviewsearchresult= (RecyclerView) findViewById(R.id.recycle_view_search_result);
        linearLayout= (LinearLayout) findViewById(R.id.ll_empty);
    }

    @Override
    public void initDataFromIntent() {
        list= (ArrayList<ChinaIdeaListParticipateItemBean>) getIntent().getSerializableExtra("list");
        String searchtext=getIntent().getStringExtra("searchtext");
        Log.i(TAG, "initDataFromIntent: list..."+list.size());
        // The title becomes 搜索结果 followed by the keyword in double quotes; for example, the
        // keyword abc gives 搜索结果"abc".
        setTitle("搜索结果"+"\""+searchtext+"\"");
    }

    @Override
    public Map<String, Object> getMainParams() {
        return null;
    }

    @Override
    public void initViews() {
        // An empty list only reveals ll_empty. The adapter is still attached, so the RecyclerView
        // shows no rows beneath it.
        if (list.size()==0){
            linearLayout.setVisibility(View.VISIBLE);
        }

        mRecycleviewsearchresult.setLayoutManager(new LinearLayoutManager(this));
        chinaIdeaParticipateListAdapter=new ChinaIdeaParticipateListAdapter(this,list);
        Log.i(TAG, "initViews: list的长度。。。"+list.size());
        mRecycleviewsearchresult.setAdapter(chinaIdeaParticipateListAdapter);
        Log.i(TAG, "initViews: 即将执行item点击事件");
        chinaIdeaParticipateListAdapter.setOnItemClickListener(new OnItemClickListener<ChinaIdeaListParticipateItemBean>() {
            @Override
            public void onItemClick(View itemView, int position, ChinaIdeaListParticipateItemBean bean) {
                Log.i(TAG, "onItemClick: 点击了item事件");
                if (bean!=null){
                    // Opens the detail screen with the item's link and project id; a null bean is
                    // skipped.
                    BaseDetailActivity.startDetailActivity(ChinaIdeaListSearchResultActivity.this,ChinaIdeaParticipateDetailActivity.class, bean.getLink(),bean.getProjectId());
                }
            }
        });

    }

    @Override
    public void initViews(ChinaIdeaListParticipateResponse bean) {

    }

    @Override
    public void onMyClick(View v) {

    }
}
