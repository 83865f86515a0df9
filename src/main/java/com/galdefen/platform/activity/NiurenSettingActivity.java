/*
 * Niuren settings menu that shows the current meeting-time description and opens the card-edit and
 * meeting-time screens. getMainParams returns null, and initViews() instead issues its own request
 * through initTimeMap and initTimeListener, writing the result into timeText. When the
 * meeting-time screen returns RESULT_OK, the same request is sent again to refresh the text.
 */
package com.galdefen.platform.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.galdefen.base.activity.BaseActivity;
import com.galdefen.base.bean.BaseResponse;
import com.galdefen.base.net.IResponseListener;
import com.galdefen.base.net.IResponseListenerSimpleImpl;
import com.galdefen.base.util.Log;
import com.galdefen.platform.R;
import com.galdefen.platform.bean.NiurenMeetingTimeGetResponse;

import java.io.Serializable;
import java.util.HashMap;
import java.util.Map;

/**
 * 牛人"设置"活动
 */
public class NiurenSettingActivity extends BaseActivity<BaseResponse> {

    /**
     * The two request codes tell apart the screens started for a result in onMyClick; only the
     * meeting-time code triggers a refresh.
     */
    private final int REQUEST_CODE_MEETING_TIME_SETTING = 1022;// "安排面谈时间"请求码
    private final int REQUEST_CODE_APPLY = 1023;// "提交申请"请求码

    private TextView timeText; // 面谈时间

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_niuren_setting);
    }

    @Override
    public void findViewById() {
        timeText = (TextView) findViewById(R.id.time_text_item_2_activity_niuren_setting); // 面谈时间文本
    }

    @Override
    public void initDataFromIntent() {
        setTitle(getResources().getString(R.string.title_activity_niuren_setting));
    }

    @Override
    public Map<String, Object> getMainParams() {
        return null;
    }

    @Override
    public void initViews() {
        request(initTimeMap(), initTimeListener());
    }

    /**
     * A new listener is built for each request; on success it copies getMeetingTimeDesc into
     * timeText.
     */
    private IResponseListener<? extends Serializable> initTimeListener() {
        IResponseListenerSimpleImpl<NiurenMeetingTimeGetResponse> listener = new IResponseListenerSimpleImpl<NiurenMeetingTimeGetResponse>() {
            @Override
            public void onResponse(String response) {
                // The log tag uses ExpertSettingActivity's name, so these lines appear under that
                // class in logs.
                super.onResponse(response);
                Log.i("TAG",
                        ExpertSettingActivity.class.getSimpleName() + ".onResponse: " + response);
            }

            @Override
            public void onResponseSuccess(NiurenMeetingTimeGetResponse mResponse) {
                super.onResponseSuccess(mResponse);
                timeText.setText(mResponse.getMeetingTimeDesc());
            }
        };
        return listener;
    }

    private Map<String, Object> initTimeMap() {
        Map<String, Object> params = new HashMap<>();
        params.put("path", "/Niuren/MeetingTime/Get");
        return params;
    }

    @Override
    public void initViews(BaseResponse bean) {

    }

    @Override
    public void onMyClick(View view) {
        switch (view.getId()) {
            case R.id.edit_layout_activity_niuren_setting://修改名片活动
                // 跳转到"修改名片"活动
                Intent applyIntent = new Intent(this, NiurenApplyActivity.class);
                // Returning from the apply screen with REQUEST_CODE_APPLY reloads nothing here.
                startActivityForResult(applyIntent, REQUEST_CODE_APPLY);
                break;
            case R.id.time_layout_activity_niuren_setting:
                // 跳转到"安排面谈时间"活动
                Intent meetingTimeIntent = new Intent(this,
                        NiurenMeetingTimeActivity.class);
                startActivityForResult(meetingTimeIntent, REQUEST_CODE_MEETING_TIME_SETTING);
                break;
        }
    }

    /**
     * 活动结果响应<br>
     * <p>
     * 以活动的请求码区分各种返回活动，根据activity的返回结果，刷新数据
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Results other than RESULT_OK, including the RESULT_CANCELED the child screens set on
        // back, leave the shown time unchanged.
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                case REQUEST_CODE_MEETING_TIME_SETTING:
                    // 进行数据刷新
                    request(initTimeMap(), initTimeListener());
                    break;
            }
        }
    }

    @Override
    public void onBackPressed() {
        setResult(RESULT_CANCELED);
        super.onBackPressed();
    }
}
