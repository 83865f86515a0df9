/*
 * Shows one red packet. initDataFromIntent reads the packet ID passed under
 * RedPacketActivity.REDBAGID, and initViews() sends a detail request for it. The success callback
 * writes the amount, name and description into three text views. getMainParams returns null and
 * initViews(RedPacketDetailsResponse) is empty, because the request goes directly through
 * request() with its own listener. Failures and thrown errors are shown as toasts.
 */
package com.galdefen.platform.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.galdefen.base.activity.BaseActivity;
import com.galdefen.base.net.IResponseListenerSimpleImpl;
import com.galdefen.platform.R;
import com.galdefen.platform.bean.RedPacketDetailsResponse;
import com.galdefen.platform.util.StringUtil;

import java.io.Serializable;
import java.util.HashMap;
import java.util.Map;

public class RedPacketDetailsActivity extends BaseActivity<RedPacketDetailsResponse> {
    private TextView money_red_details_tv, name_red_details_tv,
            content_red_details_tv;

    private String redbagID;
    private int redbagIDInt;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_redpacketdetails);
    }

    @Override
    public void findViewById() {
        money_red_details_tv = (TextView) findViewById(R.id.money_red_details_tv);
        name_red_details_tv = (TextView) findViewById(R.id.name_red_details_tv);
        content_red_details_tv = (TextView) findViewById(R.id.content_red_details_tv);
    }

    @Override
    public void initDataFromIntent() {
        // The extra may arrive as a String or an int. getStringExtra yields null when the key
        // holds an int, so the int is read as a fallback with a default of 0. For example, an int
        // extra 15 gives redbagID "15", and no extra at all gives "0".
        redbagID = getIntent().getStringExtra(RedPacketActivity.REDBAGID);
        redbagIDInt = getIntent().getIntExtra(RedPacketActivity.REDBAGID, 0);
        if (redbagID == null) {
            redbagID = String.valueOf(redbagIDInt);
        }
    }

    @Override
    public Map<String, Object> getMainParams() {
        return null;
    }

    @Override
    public void initViews() {
        // After initDataFromIntent redbagID is never null, so this check only filters strings that
        // StringUtil.isEmpty rejects.
        if (!StringUtil.isEmpty(redbagID)) {
            redBagDetail(redbagID);
        }
    }

    @Override
    public void initViews(RedPacketDetailsResponse bean) {

    }

    @Override
    public void onMyClick(View v) {

    }

    /**
     * 获取红包详细信息
     *
     * @param redbagID 红包ID
     */
    public void redBagDetail(String redbagID) {
        Map<String, Object> map = new HashMap<>();
        map.put("path", "/User/Redbag/Detail/My");
        map.put("redbagID", redbagID);
        request(map, new IResponseListenerSimpleImpl<RedPacketDetailsResponse>() {
            @Override
            public void onResponseSuccess(RedPacketDetailsResponse data) {
                // The listener's base handling runs before the three views are filled from the
                // response.
                super.onResponseSuccess(data);
                money_red_details_tv.setText(data.getMoney());
                name_red_details_tv.setText(data.getRedbagName());
                content_red_details_tv.setText(data.getDesc());
            }

            @Override
            public void onResponseFail(Serializable error) {
                super.onResponseFail(error);
                showToast(error);
            }

            @Override
            public void onError(Throwable throwable) {
                super.onError(throwable);
                showToast(throwable);
            }

        });
    }
}
