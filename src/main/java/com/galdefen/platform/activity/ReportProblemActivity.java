/*
 * Feedback screen: the user types a problem description, and the submit button sends the text to
 * IReportProblemAction.submit. getMainParams returns null and initViews(ReportProblemResponse) is
 * empty.
 */
package com.galdefen.platform.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import com.galdefen.base.activity.BaseActivity;
import com.galdefen.platform.R;
import com.galdefen.platform.action.IReportProblemAction;
import com.galdefen.platform.action.IReportProblemActionImpl;
import com.galdefen.platform.bean.ReportProblemResponse;

import java.util.Map;

/**
 * 类说明： 报告信息问题反馈类
 * 作用：  提交反馈意见与所遇到问题
 */
public class ReportProblemActivity extends BaseActivity<ReportProblemResponse> {
    IReportProblemAction mAction = new IReportProblemActionImpl(this);
    private EditText reportproblem_et;
    // 提交按钮
    private Button submit_btn;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_reportproblem);
    }

    @Override
    public void findViewById() {
        reportproblem_et = (EditText) findViewById(R.id.reportproblem_et);
        submit_btn = (Button) findViewById(R.id.submit_btn);
    }

    @Override
    public void initDataFromIntent() {

    }

    @Override
    public Map<String, Object> getMainParams() {
        return null;
    }

    @Override
    public void initViews() {
        // Registers this activity as the button's click listener, and onMyClick matches the submit
        // button's id.
        submit_btn.setOnClickListener(this);
    }

    @Override
    public void initViews(ReportProblemResponse data) {

    }

    @Override
    public void onMyClick(View v) {
        switch (v.getId()) {
            case R.id.submit_btn:
                // The text is passed as entered with no check here, so an empty string also
                // reaches submit.
                mAction.submit(reportproblem_et.getText().toString());
                break;
            default:
                break;
        }
    }

}
