/*
 * Shows the user's red packets. getMainParams supplies the list request: the path, pageIndex 0 and
 * pageCount 10. initViews(RedPacketResponse) puts the total amount in a text view and the packets
 * in a vertical RecyclerView. initViews() must set the layout manager first, because a
 * RecyclerView without one lays out nothing. Tapping a packet opens RedPacketDetailsActivity with
 * the packet's ID under REDBAGID, since this activity is the adapter's item click listener.
 */
package com.galdefen.platform.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.galdefen.base.activity.BaseActivity;
import com.galdefen.base.adapter.OnItemClickListener;
import com.galdefen.platform.R;
import com.galdefen.platform.action.IRedPacketAction;
import com.galdefen.platform.action.IRedPacketActionImpl;
import com.galdefen.platform.adapter.RedPacketAdapter;
import com.galdefen.platform.bean.RedPacketItemBean;
import com.galdefen.platform.bean.RedPacketResponse;

import java.util.HashMap;
import java.util.Map;

public class RedPacketActivity extends BaseActivity<RedPacketResponse> implements OnItemClickListener<RedPacketItemBean> {
    private IRedPacketAction mAction = new IRedPacketActionImpl(this);
    private TextView money_red_packet_tv;
    private RecyclerView show_red_packet_rv;
    private RedPacketAdapter adapter;
    /**
     * Intent extra key shared with RedPacketDetailsActivity, which reads it first as a String and
     * then as an int.
     */
    public static final String REDBAGID = "redbagID";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_red_packet);
    }

    @Override
    public void findViewById() {
        money_red_packet_tv = (TextView) findViewById(R.id.money_red_packet_tv);
        show_red_packet_rv = (RecyclerView) findViewById(R.id.show_red_packet_rv);
    }

    @Override
    public void initDataFromIntent() {

    }

    @Override
    public Map<String, Object> getMainParams() {
        Map<String, Object> map = new HashMap<>();
        map.clear();
        map.put("path", "/User/Redbag/List/My");
        // This asks for a single page of ten items, and nothing in this activity requests further
        // pages.
        map.put("pageIndex", 0);
        map.put("pageCount", 10);
        return map;
    }

    @Override
    public void initViews() {
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        show_red_packet_rv.setLayoutManager(linearLayoutManager);
    }

    @Override
    public void initViews(RedPacketResponse bean) {
        money_red_packet_tv.setText(bean.getTotalMoney());
        // Each response builds a new adapter that replaces any earlier one, so the click listener
        // is attached again every time.
        adapter = new RedPacketAdapter(this, bean.getRedbags());
        show_red_packet_rv.setAdapter(adapter);
        adapter.setOnItemClickListener(this);
    }

    @Override
    public void onMyClick(View v) {

    }

    @Override
    public void onItemClick(View itemView, int position, RedPacketItemBean data) {
        Intent intent = new Intent(this, RedPacketDetailsActivity.class);
        intent.putExtra(REDBAGID, data.getRedbagID());
        startActivity(intent);
    }

}
