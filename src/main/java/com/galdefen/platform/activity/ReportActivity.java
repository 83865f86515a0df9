/*
 * Report screen: the caller names the item to report by targetId and one of the TARGET_TYPE codes.
 * The user picks one reason from a list read through DBHelper, and the post button hands the
 * target, the reasons and the selection to IReportAction. The selection lives in selectMap, keyed
 * by list position, with one Boolean for each entry of reportCauseList. The list and map are built
 * once and then changed in place, because the same objects were given to ReportCauseListAdapter.
 * initDataFromIntent must run before initViews, which uses the adapter it creates.
 */
package com.galdefen.platform.activity;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.Toolbar;
import android.view.View;

import com.galdefen.base.activity.BaseActivity;
import com.galdefen.base.bean.SimpleResponse;
import com.galdefen.base.util.Log;
import com.galdefen.base.widget.RecyclerView;
import com.galdefen.platform.R;
import com.galdefen.platform.action.IReportAction;
import com.galdefen.platform.action.IReportActionImpl;
import com.galdefen.platform.adapter.ReportCauseListAdapter;
import com.galdefen.platform.bean.DatadictReportCauseListItemBean;
import com.galdefen.platform.dbhelper.DBHelper;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 举报界面
 * ps：必须传递targetId和targetType，告知要举报谁
 */
public class ReportActivity extends BaseActivity<SimpleResponse> {

    public static final String EXTRA_KEY_STR_TARGET_ID = "targetId";
    public static final String EXTRA_KEY_INT_TARGET_TYPE = "targetType";

    /**
     * 类型长度
     */
    public static final int LENGTH_TARGET_TYPE = 6;
    /**
     * 举报对象类型
     */
    public static final int TARGET_TYPE_ARTICLE = 1;
    public static final int TARGET_TYPE_EXPERT = 2;
    public static final int TARGET_TYPE_INVESTOR = 3;
    public static final int TARGET_TYPE_ORGANIZATION = 4;
    public static final int TARGET_TYPE_PROJECT = 5;
    public static final int TARGET_TYPE_INCUBATOR = 6;

    private List<DatadictReportCauseListItemBean> reportCauseList;
    private Map<Integer, Boolean> selectMap;

    private Toolbar toolbar;
    private RecyclerView recyclerView;

    private ReportCauseListAdapter adapter;

    private String targetId;
    private int targetType;

    private IReportAction mAction;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_report);

    }

    @Override
    public void findViewById() {
        toolbar = (Toolbar) findViewById(R.id.toolbar);
        recyclerView = (RecyclerView) findViewById(R.id.recycler_view_activity_report);
    }

    @Override
    public void initDataFromIntent() {

        // Created before the extras are read, because checkOk uses it just below.
        mAction = new IReportActionImpl(this);

        //ps:必须传递targetId和targetType，告知要举报谁
        Bundle bundle = getIntent().getExtras();
        targetId = bundle.getString(EXTRA_KEY_STR_TARGET_ID);
        // A missing type reads as 0, which matches none of the TARGET_TYPE codes.
        targetType = bundle.getInt(EXTRA_KEY_INT_TARGET_TYPE, 0);
        Log.i("TAG", "ReportActivity.initDataFromIntent: " +
                "targetId=" + targetId + ", targetType=" + targetType + ".");

        //检查！
        if (!mAction.checkOk(targetId, targetType)) {
            // finish() does not end this method, so the list, the map and the adapter below are
            // still created.
            finish();
        }

        reportCauseList = new ArrayList<>();//list数据
        selectMap = new HashMap<>();//选择的map
        adapter = new ReportCauseListAdapter(this, reportCauseList, selectMap);
    }

    @Override
    public Map<String, Object> getMainParams() {
        return null;
    }

    @Override
    public void initViews() {

        //adapter监听器设置
        adapter.setOnItemClickListener(new ReportCauseListAdapter.OnItemClickListener() {
            @Override
            public void onItemClickListener(View view, int position) {
                Boolean isSelected = selectMap.get(position);
                // Tapping the selected entry clears every selection, and tapping any other entry
                // selects it alone, so at most one reason is selected.
                if (isSelected) {//取消
                    loadSelectMap(reportCauseList);
                } else {
                    setSelectMap(position);
                }
            }
        });

        //recyclerView设置，禁止下拉刷新
        recyclerView.setPullRefreshEnabled(false);
        recyclerView.setLayoutManager(new LinearLayoutManager(ReportActivity.this));
        recyclerView.setAdapter(adapter);

        //数据库获取字典举报主题
        DBHelper<DatadictReportCauseListItemBean> dbHelper =
                new DBHelper<DatadictReportCauseListItemBean>(ReportActivity.this.getApplicationContext()) {
                };
        List<DatadictReportCauseListItemBean> reasonList = dbHelper.queryAll();
        // Reasons are loaded before the map is reset, because loadSelectMap sizes the map from
        // reportCauseList. For example, 4 reasons give keys 0 to 3, all false.
        loadSubjects(reasonList);

        //面板重设为全部false
        loadSelectMap(reportCauseList);

        //adapter刷新
        adapter.notifyDataSetChanged();
    }

    /**
     * Clears all flags first, then sets the tapped position. An out-of-range position leaves every
     * entry unselected.
     */
    private void setSelectMap(int position) {
        loadSelectMap(reportCauseList);
        if (position < 0 || position >= reportCauseList.size()) {
            return;
        }
        selectMap.put(position, true);
    }

    private void loadSelectMap(List<DatadictReportCauseListItemBean> list) {
        selectMap.clear();
        for (int i = 0; i < list.size(); i++) {
            selectMap.put(i, false);
        }
    }

    private void loadSubjects(List<DatadictReportCauseListItemBean> list) {
        // The list is cleared and refilled rather than reassigned, so the object handed to the
        // adapter keeps showing the current reasons.
        reportCauseList.clear();
        reportCauseList.addAll(list);
    }

    @Override
    public void initViews(SimpleResponse data) {

    }

    @Override
    public void onMyClick(View v) {
        switch (v.getId()) {
            case R.id.post_button_activity_report:
                //点击提交按键
                mAction.clickButtonPost(targetId, targetType, reportCauseList, selectMap);
                break;
        }
    }

}
