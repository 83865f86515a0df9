/*
 * Shows contests from the "/Contest/List" path in a vertical RecyclerView and routes taps on a
 * row. The response's items are copied into the activity-owned contestlist, and the
 * ContestListAdapter is built over that same list. Tapping a self-hosted contest opens
 * ChinaIdeaIndexActivity. Tapping a contest that has a link opens ContestListItemLinkActivity with
 * the "link" and "title" extras that activity reads.
 */
package com.galdefen.platform.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.View;

import com.galdefen.base.activity.BaseActivity;
import com.galdefen.base.adapter.OnItemClickListener;
import com.galdefen.platform.R;
import com.galdefen.platform.action.IContestListAction;
import com.galdefen.platform.action.IContestListActionImpl;
import com.galdefen.platform.adapter.ContestListAdapter;
import com.galdefen.platform.bean.ContestListItemBean;
import com.galdefen.platform.bean.ContestListResponse;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class ContestListActivity extends BaseActivity<ContestListResponse> {

    private RecyclerView mRecycleRecyclerView;
    /**
     * Backing list handed to the adapter; only initViews(ContestListResponse) fills it.
     */
    private List<ContestListItemBean> contestlist = new ArrayList<>();
    private ContestListAdapter contestListAdapter;

    IContestListAction mAction = new IContestListActionImpl(this);

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_contest_list);
    }

    @Override
    public void findViewById() {
        mRecycleRecyclerView = (RecyclerView) findViewById(R.id.recycleRecyclerView_activity_contest_list);
    }

    @Override
    public void initDataFromIntent() {
        setTitle("全球创业赛事集锦");
    }

    @Override
    public Map<String, Object> getMainParams() {
        Log.i(TAG, "ContestListActivity.getMainParams: 请求");
        Map<String, Object> params = new HashMap<>();
        params.put("path", "/Contest/List");
        return params;
    }

    @Override
    public void initViews() {

    }

    @Override
    public void initViews(ContestListResponse bean) {
        // addAll appends rather than replaces, so items from any earlier call stay ahead of the
        // new ones.
        contestlist.addAll(bean.getList());
        Log.i(TAG, "ContestListActivity.initViews: " + contestlist.size());
        mRecycleRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        contestListAdapter = new ContestListAdapter(this, contestlist);
        mRecycleRecyclerView.setAdapter(contestListAdapter);
        contestListAdapter.setOnItemClickListener(new OnItemClickListener<ContestListItemBean>() {
            @Override
            public void onItemClick(View itemView, int position, ContestListItemBean bean) {
                // getIsSelf wins over the link: when it is true the link is ignored. A row that is
                // neither self-hosted nor linked does nothing on tap.
                if (bean.getIsSelf()){
                    Intent intent = new Intent(ContestListActivity.this,ChinaIdeaIndexActivity.class);
                    startActivity(intent);
                }else if (bean.getLink() != null){
                    Intent intent = new Intent(ContestListActivity.this,ContestListItemLinkActivity.class);
                    // These keys must match the ones ContestListItemLinkActivity reads in
                    // initDataFromIntent.
                    intent.putExtra("link",bean.getLink());
                    intent.putExtra("title",bean.getContestName());
                    startActivity(intent);
                }
            }
        });
    }

    @Override
    public void onMyClick(View v) {

    }

    @Override
    public void initTestData() {
        ContestListResponse response = new ContestListResponse();
        setMainData(response);
    }
}
