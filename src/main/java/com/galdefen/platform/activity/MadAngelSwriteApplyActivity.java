/*
 * Loads the user's selectable projects through the base class's main request, fills the spinner in
 * initViews(bean) and keeps the chosen project's id in projectId. The submit click checks project,
 * amount and reason in that order. It parses the amount as an int and passes all three to
 * IMadAngelSwriteApplyActionImpl.entry.
 */
package com.galdefen.platform.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.EditText;

import com.galdefen.base.activity.BaseActivity;
import com.galdefen.library.widget.SingleChooseSpinner;
import com.galdefen.platform.R;
import com.galdefen.platform.action.IMadAngelSwriteApplyAction;
import com.galdefen.platform.action.IMadAngelSwriteApplyActionImpl;
import com.galdefen.platform.bean.MyAvailableChooseItemBean;
import com.galdefen.platform.bean.MyAvailableChooseResponse;
import com.galdefen.platform.util.StringUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 疯狂天使报名: 选一个自己的项目, 填计划融资金额和申请理由, 提交 /Financing/CrazyAngel/Apply
 */
public class MadAngelSwriteApplyActivity extends BaseActivity<MyAvailableChooseResponse> {

    private IMadAngelSwriteApplyAction mAction;
    private SingleChooseSpinner projectSpinner;
    private EditText capitalEditText;
    private EditText reasonEditText;
    /**
     * The spinner receives this same list instance, which is cleared and refilled in place when
     * the response arrives.
     */
    private List<MyAvailableChooseItemBean> projects = new ArrayList<>();
    /**
     * Null until the list loads or the user picks a project. An empty list leaves it null, so
     * submit asks for a project to be created first.
     */
    private String projectId;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_mad_angel_swrite_apply);
    }

    @Override
    public void initDataFromIntent() {
        // The action exists before any click can reach onMyClick.
        mAction = new IMadAngelSwriteApplyActionImpl(this);
        setTitle(getResources().getString(R.string.title_activity_mad_angel_swrite_apply));
    }

    @Override
    public Map<String, Object> getMainParams() {
        // 可以报名的自己的项目
        Map<String, Object> map = new HashMap<>();
        map.put("path", "/Project/List/My/Available/Choose");
        return map;
    }

    @Override
    public void findViewById() {
        projectSpinner = (SingleChooseSpinner) findViewById(R.id.project_scs_activity_mad_angel_swrite_apply);
        capitalEditText = (EditText) findViewById(R.id.capital_et_activity_mad_angel_swrite_apply);
        reasonEditText = (EditText) findViewById(R.id.reason_et_activity_mad_angel_swrite_apply);
    }

    @Override
    public void initViews() {
        // Gives the list to the spinner now and again in initViews(bean) once it has been filled.
        projectSpinner.setData(projects);
        projectSpinner.setOnSelectListener(new SingleChooseSpinner.OnSelectListener() {
            @Override
            public void selectListener(int selectPosition) {
                // Reads the item from the spinner itself; selectPosition is not used.
                MyAvailableChooseItemBean bean = (MyAvailableChooseItemBean) projectSpinner.getSelectItem();
                projectId = bean.getProjectId();
            }
        });
    }

    @Override
    public void initViews(MyAvailableChooseResponse bean) {
        // A null response or null list leaves the list empty and projectId unchanged.
        projects.clear();
        if (bean != null && bean.getList() != null) {
            projects.addAll(bean.getList());
        }
        projectSpinner.setData(projects);
        // 不动选择框时提交第一个项目
        if (!projects.isEmpty()) {
            // Each response resets projectId to the first project.
            projectId = projects.get(0).getProjectId();
        }
    }

    @Override
    public void onMyClick(View v) {
        switch (v.getId()) {
            case R.id.submit_btn_activity_mad_angel_swrite_apply:
                // Both inputs are trimmed, so input that is only spaces counts as empty.
                String capital = capitalEditText.getText().toString().trim();
                String reason = reasonEditText.getText().toString().trim();
                // The keyboard is hidden before any toast, whichever check fails.
                StringUtil.hideSoftKeyboard(this);
                if (StringUtil.isEmpty(projectId)) {
                    showToast("请先创建项目");
                } else if (StringUtil.isEmpty(capital)) {
                    showToast("请输入计划融资金额");
                } else if (StringUtil.isEmpty(reason)) {
                    showToast("请输入申请理由");
                } else {
                    int planCapital;
                    try {
                        // Integer.parseInt accepts "0" and "-5" but rejects "1.5", "1,000" and
                        // "3000000000" (above the int maximum 2147483647); those show the format
                        // toast and stop.
                        planCapital = Integer.parseInt(capital);
                    } catch (NumberFormatException e) {
                        showToast("请输入正确的计划融资金额");
                        return;
                    }
                    mAction.entry(projectId, planCapital, reason);
                }
                break;
            default:
                break;
        }
    }
}
