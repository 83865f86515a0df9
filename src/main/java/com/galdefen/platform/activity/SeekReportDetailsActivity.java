/*
 * Shows one sent coverage request in detail. The number passed in the "NO" extra, which
 * SeekReportMyListActivity sets, becomes the "no" parameter of the detail request. The response
 * fills the contact lines, apply date, reason, synopsis, status and project logo and name, and the
 * project name also becomes the screen title.
 */
package com.galdefen.platform.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.galdefen.base.activity.BaseActivity;
import com.galdefen.base.image.ImageUtil;
import com.galdefen.platform.R;
import com.galdefen.platform.bean.SeekReportDetailsResponse;
import com.galdefen.platform.util.StringUtil;
import com.galdefen.platform.util.TimeUtils;

import java.util.HashMap;
import java.util.Map;

/**
 * 寻求报道信息 详情
 */
public class SeekReportDetailsActivity extends BaseActivity<SeekReportDetailsResponse> {

    private ImageView head_seekreport_details_iv;
    private TextView name_seekreport_details_tv;
    private TextView email_seekreport_details_tv;
    private TextView phone_seekreport_details_tv;
    private TextView time_seekreport_details_tv;
    private TextView reason_seekreport_details_tv;
    private TextView synopsis_seekreport_details_tv;
    private Button stage_seekreport_details_btn;
    private TextView project_name_seekreport_details_tv;
    /**
     * Request number from the launching intent; without it getMainParams returns null instead of a
     * parameter map.
     */
    private String no;
    /**
     * Formatter built with the pattern yyyy.MM.dd, used only to turn the apply time into display
     * text.
     */
    TimeUtils.DateTime dateTime = new TimeUtils.DateTime("yyyy.MM.dd");
    private TextView title_title;
    private String projectName;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_seekreportdetails);
    }

    @Override
    public void findViewById() {
        head_seekreport_details_iv = (ImageView) findViewById(R.id.head_seekreport_details_iv);
        name_seekreport_details_tv = (TextView) findViewById(R.id.name_seekreport_details_tv);
        email_seekreport_details_tv = (TextView) findViewById(R.id.email_seekreport_details_tv);
        phone_seekreport_details_tv = (TextView) findViewById(R.id.phone_seekreport_details_tv);
        time_seekreport_details_tv = (TextView) findViewById(R.id.time_seekreport_details_tv);
        reason_seekreport_details_tv = (TextView) findViewById(R.id.reason_seekreport_details_tv);
        synopsis_seekreport_details_tv = (TextView) findViewById(R.id.synopsis_seekreport_details_tv);
        project_name_seekreport_details_tv = (TextView) findViewById(R.id.project_name_seekreport_details_tv);
        stage_seekreport_details_btn = (Button) findViewById(R.id.stage_seekreport_details_btn);
        title_title = (TextView) findViewById(R.id.title_title);

    }

    @Override
    public void initDataFromIntent() {
        Intent intent = getIntent();
        no = intent.getStringExtra("NO");
    }

    @Override
    public Map<String, Object> getMainParams() {

        // A missing or empty number yields null rather than a map with an empty "no".
        if(StringUtil.isEmpty(no))return null;
        Map<String, Object> map = new HashMap<String, Object>();
        map.put("path", "/Reportage/Detail");
        map.put("no", no);

        return map;
    }

    @Override
    public void initViews() {
        // Keeps the title view to a single line and cuts long text, such as a long project name,
        // with an ellipsis at the end.
        title_title.setSingleLine(true);
        title_title.setLines(1);
        title_title.setMaxLines(1);
        title_title.setEllipsize(TextUtils.TruncateAt.END);
    }

    @Override
    public void initViews(SeekReportDetailsResponse bean) {
        SeekReportDetailsResponse mSeekReportDetailsResponse = bean;
        ImageUtil.displayImageView(this, mSeekReportDetailsResponse.getLogo(), head_seekreport_details_iv);
        project_name_seekreport_details_tv.setText(mSeekReportDetailsResponse.getProjectName());
        projectName = mSeekReportDetailsResponse.getProjectName();
        // The project name doubles as the screen title, which initViews limited to one line.
        setTitle(projectName);
        // Each contact line is a fixed label followed by the raw value, for example 姓名： and then
        // the name.
        name_seekreport_details_tv.setText("姓名：" + mSeekReportDetailsResponse.getName());
        email_seekreport_details_tv.setText("邮箱：" + mSeekReportDetailsResponse.getEmail());
        phone_seekreport_details_tv.setText("电话：" + mSeekReportDetailsResponse.getMobile());
        time_seekreport_details_tv.setText("申请时间：" + dateTime.getStrFormat1ByTimeStample(mSeekReportDetailsResponse.getApplyTime()));
        reason_seekreport_details_tv.setText(mSeekReportDetailsResponse.getDesc());
        synopsis_seekreport_details_tv.setText(mSeekReportDetailsResponse.getSynopsis());
        // The status name is shown as the button's text.
        stage_seekreport_details_btn.setText(mSeekReportDetailsResponse.getStatusName());
    }


    @Override
    public void onMyClick(View v) {
    }
}
