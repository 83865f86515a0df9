/*
 * Edits a project's operating (market) data. The project id and a list of ProjectMarketDataBean
 * categories arrive in the intent, and initMarketDatas builds one GaldefenEditTextInfoLinearLayout
 * per category inside a vertical container. Tapping an item stores the category and item indices
 * in curParentIndex and curItemIndex and opens EditTextActivity; the returned text is written into
 * that item and the whole container is rebuilt. The add button opens AddOperateDataActivity with
 * the current categories, and its result is merged with the values already entered, matched by
 * dataId, before the rebuild. The save menu passes the project id and the current categories to
 * IProjectOperateDataAction.save.
 */
package com.galdefen.platform.activity.publish_project;

import android.content.Intent;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;

import com.galdefen.base.activity.BaseActivity;
import com.galdefen.base.net.JsonUtil;
import com.galdefen.base.util.Log;
import com.galdefen.base.util.assign.IGetContent;
import com.galdefen.library.ui.EditTextActivity;
import com.galdefen.library.widget.GaldefenEditTextInfoLinearLayout;
import com.galdefen.platform.R;
import com.galdefen.platform.action.IProjectOperateDataAction;
import com.galdefen.platform.action.IProjectOperateDataActionImpl;
import com.galdefen.platform.bean.DatadictMarketDataCategoryListItemBean;
import com.galdefen.platform.bean.ProjectGetResponse;
import com.galdefen.platform.bean.ProjectOperateDataResponse;
import com.galdefen.platform.dbhelper.DBHelper;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 项目运营数据编辑页
 */
public class OperateDataActivity extends BaseActivity<ProjectOperateDataResponse> {

    /**
     * Holds the add button found by id; onMyClick matches presses on that same id.
     */
    private Button mSubmitoperatebtn;
    private LinearLayout mDatasLinearLayout;
    private Button submit_operate_btn;

    /**
     * Category index of the item last tapped. onActivityResult uses it together with curItemIndex
     * to find the item to update, so the list must keep the same shape between the tap and the
     * return.
     */
    int curParentIndex;
    /**
     * Index of the tapped item within that category's data list, taken from the row's click
     * position.
     */
    int curItemIndex;
    int curGrandIndex;
    /**
     * Built when the activity is constructed, with the activity passed in; it performs the save.
     */
    IProjectOperateDataAction mAction = new IProjectOperateDataActionImpl(this);
    /**
     * Read from the local database the first time an add result is merged, and reused after that;
     * here it is only logged.
     */
    private List<DatadictMarketDataCategoryListItemBean> categoryList;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_project_operate_data);
    }

    @Override
    public void findViewById() {
        mSubmitoperatebtn = (Button) findViewById(R.id.submit_operate_btn);
        mDatasLinearLayout = (LinearLayout) findViewById(R.id.datasLinearLayout_project_operate_data);
    }

    @Override
    public int getMenuResId() {
        return R.menu.menu_save;
    }


    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case R.id.menu_save:
                // Sends whatever mProjectMarketDataBeans holds at that moment, including edits
                // already written back from EditTextActivity. The event then still goes on to the
                // superclass.
                mAction.save(mProjectId, mProjectMarketDataBeans);
                break;
        }
        return super.onOptionsItemSelected(item);
    }

    public static final String EXTRA_PROJECT_PROJECTID = "projectId";
    public static final String EXTRA_PROJECT_MARKETDATAS = "projectMarketDatas";
    private String mProjectId;
    /**
     * The list this screen edits in place; it is replaced as a whole after an add returns.
     */
    private ArrayList<ProjectGetResponse.ProjectMarketDataBean> mProjectMarketDataBeans;

    @Override
    public void initDataFromIntent() {
        mProjectId = getIntent().getStringExtra(EXTRA_PROJECT_PROJECTID);
        // If the extra is missing, the list is null and initMarketDatas draws no rows.
        mProjectMarketDataBeans = (ArrayList<ProjectGetResponse.ProjectMarketDataBean>)
                getIntent().getSerializableExtra(EXTRA_PROJECT_MARKETDATAS);
    }

    @Override
    public Map<String, Object> getMainParams() {
        return null;
    }

    @Override
    public void initViews() {
        // Relies on findViewById and initDataFromIntent having already set the container and the
        // list.
        initMarketDatas(mDatasLinearLayout, mProjectMarketDataBeans);
    }

    private void initMarketDatas(LinearLayout datasLinearLayout, ArrayList<ProjectGetResponse.ProjectMarketDataBean> projectMarketDatas) {
        Log.d(TAG, "setMarketDatas: "+ JsonUtil.toJson(projectMarketDatas));
        if (datasLinearLayout != null) {
            // Old rows are removed first, so rebuilding after each edit or add does not repeat
            // categories.
            datasLinearLayout.removeAllViews();
            datasLinearLayout.setOrientation(LinearLayout.VERTICAL);
            if (projectMarketDatas != null && projectMarketDatas.size()!=0) {
                for (int i = 0; i < projectMarketDatas.size(); i++) {
                    final ProjectGetResponse.ProjectMarketDataBean projectMarketData = projectMarketDatas.get(i);
                    Log.d(TAG, "setMarketDatas:i "+i+":"+ JsonUtil.toJson(projectMarketData));
                    GaldefenEditTextInfoLinearLayout editInfos = new GaldefenEditTextInfoLinearLayout(this);
                    editInfos.setTitle(projectMarketData.getCategoryName());
                    editInfos.setData(projectMarketData.getData());


                    // The loop index is copied into a final local so that each row's listener
                    // records its own category index when tapped.
                    final int index = i;
                    editInfos.setOnItemClickListener(new GaldefenEditTextInfoLinearLayout.OnItemClickListener() {
                        @Override
                        public void onItemClick(View parentView, View view, int position) {
                            curParentIndex = index;
                            curItemIndex = position;

                            Intent intent = new Intent(getBaseContext(), EditTextActivity.class);


                            // The row's click position is used directly as an index into this
                            // category's data list, so rows and list entries must line up.
                            ProjectGetResponse.ProjectMarketDataBean.DataBean bean = projectMarketData.getData().get(position);

                            // Only items that implement IGetContent pass their selected name as
                            // the starting text; other items open the editor without any text.
                            if (bean != null && bean instanceof IGetContent) {
                                intent.putExtra("text", (CharSequence) bean.getSelectName());
                            }

                            // The item's title is sent as the editor's "title", and "isExtend" is
                            // sent as false.
                            String title = bean.getTitle();
                            intent.putExtra("title", title);
                            intent.putExtra("isExtend", false);
                            startActivityForResult(intent, R_OperateDataActivity_to_EditTextActivity);
                        }
                    });
                    // Rows are added in list order, so child i of the container shows category i.
                    datasLinearLayout.addView(editInfos);
                }
                Log.d(TAG, "setMarketDatas:getChildCount "+datasLinearLayout.getChildCount());
                Log.d(TAG, "setMarketDatas: end");
            }
        }
    }

    @Override
    public void initViews(ProjectOperateDataResponse bean) {

    }

    @Override
    public void onMyClick(View v) {
        switch (v.getId()){
            case R.id.submit_operate_btn://添加运营数据
                // The current categories are passed under the same key that the result is read
                // back from.
                Intent intent=new Intent(getApplicationContext(), AddOperateDataActivity.class);
                intent.putExtra(EXTRA_PROJECT_MARKETDATAS,mProjectMarketDataBeans);
                startActivityForResult(intent, R_OperateDataActivity_to_AddOperateDataActivity);
                break;
        }
    }




    /**
     * The two request codes are distinct so that onActivityResult can tell the add result from the
     * text-edit result.
     */
    private static final int R_OperateDataActivity_to_AddOperateDataActivity = 407;
    private static final int R_OperateDataActivity_to_EditTextActivity = 408;

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode,resultCode,data);
        switch (requestCode) {
            case R_OperateDataActivity_to_AddOperateDataActivity://添加运营数据完成后更新数据
                if (resultCode == RESULT_OK) {
                    ArrayList<ProjectGetResponse.ProjectMarketDataBean> resultData = (ArrayList<ProjectGetResponse.ProjectMarketDataBean>)
                            data.getSerializableExtra("projectMarketDatas");
                    Log.d(TAG, "onActivityResult: " + resultData);
                    // Merged rather than assigned directly, so values the user already entered
                    // survive the add.
                    setMarketDatasByAddType(mDatasLinearLayout,resultData);
                    break;
                }
            case R_OperateDataActivity_to_EditTextActivity:
                if (resultCode == RESULT_OK) {
                    String resultStr = data.getStringExtra("resultStr");

                    // Finds the edited item through the indices saved when it was tapped, then
                    // writes resultStr into it as its data value.
                    ProjectGetResponse.ProjectMarketDataBean.DataBean datebean = mProjectMarketDataBeans.get(curParentIndex).getData().get(curItemIndex);
                    if (datebean != null) {
                        datebean.setDataValue(resultStr);
                    }
                    mProjectMarketDataBeans.get(curParentIndex).getData().set(curItemIndex, datebean);
                    Log.d(TAG, "onActivityResult:R_OperateDataActivity_to_EditTextActivity\n " + JsonUtil.toJson(mProjectMarketDataBeans));
                    // The whole container is rebuilt so the edited row shows the new value.
                    initMarketDatas(mDatasLinearLayout, mProjectMarketDataBeans);
                    Log.d(TAG, "onActivityResult: 444444444444");
                }
                break;
            default:
                break;
        }
    }

    /**
     * Merges an add result with the current data. For example, if the current list has an item
     * with dataId 5 and a typed value, and the returned list also has dataId 5, the returned slot
     * is replaced by the current object and keeps its value. Returned items with new ids stay as
     * returned, and current items missing from the result are dropped.
     */
    private void setMarketDatasByAddType(LinearLayout datasLinearLayout,ArrayList<ProjectGetResponse.ProjectMarketDataBean> resultData) {
        //获取本地已有数据,按 dataId 建立索引
        Map<String,ProjectGetResponse.ProjectMarketDataBean.DataBean> mProjectMarketDataMap = new HashMap<>();

        if (mProjectMarketDataBeans != null && mProjectMarketDataBeans.size() > 0) {
            for (int i = 0; i < mProjectMarketDataBeans.size(); i++) {
                ProjectGetResponse.ProjectMarketDataBean one = mProjectMarketDataBeans.get(i);
                if (one != null && one.getData() != null && one.getData().size()>0) {
                    for (ProjectGetResponse.ProjectMarketDataBean.DataBean dataBean : one.getData()) {

                        if (mProjectMarketDataMap != null && dataBean != null && dataBean.getDataId() != null) {
                            // Ids are keyed by their String.valueOf text. If two items share a
                            // dataId, the later one overwrites the earlier one in the map.
                            mProjectMarketDataMap.put(String.valueOf(dataBean.getDataId()), dataBean);
                        }
                    }
                }
            }
        }

        if (categoryList==null) {
            DBHelper<DatadictMarketDataCategoryListItemBean> categoryHelper = new DBHelper<DatadictMarketDataCategoryListItemBean>(getBaseContext()) {
            };
            categoryList = categoryHelper.queryAll();
        }

        Log.d(TAG, "setMarketDatasByAddType: categoryList" + JsonUtil.toJson(categoryList));
        Log.d(TAG, "setMarketDatasByAddType:oldmProjectMarketDataMap " + JsonUtil.toJson(mProjectMarketDataMap));
        Log.d(TAG, "setMarketDatasByAddType: resultData" + JsonUtil.toJson(resultData));
        Log.d(TAG, "setMarketDatasByAddType: mProjectMarketDataBeans" + JsonUtil.toJson(mProjectMarketDataBeans));

        //新数据中 dataId 相同的项用本地已填写的数据替换
        ArrayList<ProjectGetResponse.ProjectMarketDataBean> newData = resultData;
        // A null or empty result skips the merge and still becomes the screen's list.
        if (newData != null && newData.size()>0) {
            for (int i=0;i<newData.size();i++) {
                ProjectGetResponse.ProjectMarketDataBean one = newData.get(i);
                if (one != null && one.getData() != null && one.getData().size()>0) {
                    for (int j=0;j<one.getData().size();j++) {
                        ProjectGetResponse.ProjectMarketDataBean.DataBean dataBean = one.getData().get(j);
                        if (dataBean != null && dataBean.getDataId() != null) {
                            Log.d(TAG, "setMarketDatasByAddType: getDataId:" + dataBean.getDataId());
                            // The match is written back at the same index j, so the order of the
                            // returned list is kept.
                            if (mProjectMarketDataMap.get(String.valueOf(dataBean.getDataId()))!=null)
                                newData.get(i).getData().set(j, mProjectMarketDataMap.get(String.valueOf(dataBean.getDataId())));
                        }
                    }
                }
            }
        }
        Log.d(TAG, "setMarketDatasByAddType: newData"+newData);
        // From here on, the merged list is what rows show and what save sends.
        mProjectMarketDataBeans = newData;
        initMarketDatas(datasLinearLayout, mProjectMarketDataBeans);
    }
}
