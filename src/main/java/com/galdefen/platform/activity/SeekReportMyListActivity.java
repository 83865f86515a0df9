/*
 * Lists the current user's coverage requests in a vertical recycler view and shows an empty-state
 * image when there are none. Tapping an item opens SeekReportDetailsActivity. initViews sets the
 * layout manager, and initViews(bean) builds the adapter from the response and registers this
 * activity as its item listener.
 */
package com.galdefen.platform.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.view.View;
import android.widget.ImageView;

import com.galdefen.base.activity.BaseActivity;
import com.galdefen.base.adapter.OnItemClickListener;
import com.galdefen.base.widget.PullToRecyclerView;
import com.galdefen.platform.R;
import com.galdefen.platform.adapter.SeekReportMyListAdapter;
import com.galdefen.platform.bean.SeekReportMyListItemBean;
import com.galdefen.platform.bean.SeekReportMyListResponse;

import java.util.HashMap;
import java.util.Map;

/**
 * 寻求报道信息 列表
 */
public class SeekReportMyListActivity extends BaseActivity<SeekReportMyListResponse> implements OnItemClickListener<SeekReportMyListItemBean> {
    private PullToRecyclerView show_seek_mylist_rv;
    private SeekReportMyListAdapter adapter;
    private ImageView show_seek_mylist_im;
    /**
     * Extra key for the request number; SeekReportDetailsActivity reads the same "NO" key.
     */
    public static final String SEEKREPORTMYLISTNO = "NO";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_seekreportmylist);
    }

    @Override
    public void findViewById() {
        show_seek_mylist_rv = (PullToRecyclerView) findViewById(R.id.show_seek_mylist_rv);
        show_seek_mylist_im = (ImageView) findViewById(R.id.show_seek_mylist_im);

    }

    @Override
    public void initDataFromIntent() {

    }

    @Override
    public Map<String, Object> getMainParams() {
        Map<String, Object> map = new HashMap<String, Object>();
        map.put("path", "/Reportage/List/My");
        return map;
    }


    @Override
    public void initViews() {
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        show_seek_mylist_rv.setLayoutManager(linearLayoutManager);
    }

    @Override
    public void initViews(SeekReportMyListResponse bean) {
        // The list view is made visible only when there are items; otherwise only the empty-state
        // image is made visible.
        if (bean.getList().size() > 0) {
            show_seek_mylist_rv.setVisibility(View.VISIBLE);
            adapter = new SeekReportMyListAdapter(this, bean.getList());
            show_seek_mylist_rv.setAdapter(adapter);
            // A new adapter is created for each response, so the listener is attached to each new
            // adapter.
            adapter.setOnItemClickListener(this);
        } else {
            show_seek_mylist_im.setVisibility(View.VISIBLE);
        }
    }


    @Override
    public void onMyClick(View v) {

    }

    @Override
    public void onItemClick(View v, int position, SeekReportMyListItemBean model) {
        Intent intent = new Intent(this, SeekReportDetailsActivity.class);
        // Only the item's number is passed; the detail screen requests the rest itself.
        intent.putExtra(SEEKREPORTMYLISTNO, model.getNo());
        startActivity(intent);
    }
}
