/*
 * Adds or edits one financing-history entry of a project: its date, stage, amount and investing
 * organisations. Stages are loaded from the local database into a single-choice spinner, and the
 * date comes from a DatePicker popup. Organisations are chosen in SearchMechanismActivity and come
 * back as a serialized list. When the intent carries an existing entry under "data", initViews
 * prefills every field and keeps the entry's number for the update call. On save the inputs are
 * checked in order, packed into a HistoryBean, and sent through AddHistoryFinanceAction as an add
 * or an update, depending on the state extra.
 */
package com.galdefen.platform.activity.publish_project;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.galdefen.base.activity.BaseActivity;
import com.galdefen.library.widget.SingleChooseSpinner;
import com.galdefen.platform.R;
import com.galdefen.platform.action.AddHistoryFinanceAction;
import com.galdefen.platform.action.AddHistoryFinanceActionImpl;
import com.galdefen.platform.bean.AddHistoryFinanceResponse;
import com.galdefen.platform.bean.DatadictFinancingStageListItemBean;
import com.galdefen.platform.bean.HistoryBean;
import com.galdefen.platform.bean.ProjectGetResponse;
import com.galdefen.platform.bean.historyOrgItemBean;
import com.galdefen.platform.dbhelper.DBHelper;
import com.galdefen.platform.util.StringUtil;
import com.galdefen.platform.util.TimeUtils;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;

public class AddHistoryFinanceActivity extends BaseActivity<AddHistoryFinanceResponse> {
    private RelativeLayout addhistory_time_rl, addhistory_money_rl, addhistory_jigou_rl;
    private SingleChooseSpinner addhistory_scs_show;
    PopupWindow popupWindow;
    private TextView addhistory_time_tv, addhistory_jigou_tv;
    private EditText addhistory_money_ed;
    /**
     * listlater holds the chosen organisations as full beans and is sent to the search screen as
     * its starting list. itemBean holds only their ids for saving. Both are rebuilt together in
     * initViews and in onActivityResult.
     */
    public ArrayList<ProjectGetResponse.ProjectFinancingHistoriesBean.OrgsBean> listlater = new ArrayList<>();
    private List<DatadictFinancingStageListItemBean> stateList;
    AddHistoryFinanceAction mAtion = new AddHistoryFinanceActionImpl(this);
    private String projectId, time, stageId, state; //项目ID，投放时间，融资阶段,状态
    private JSONArray jsonArray = new JSONArray();
    private JSONObject jsonObject;
    private ProjectGetResponse.ProjectFinancingHistoriesBean projectBean;
    private String no;
    private List<historyOrgItemBean> itemBean = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_addhistoryfinance);
    }

    @Override
    public void findViewById() {
        addhistory_time_rl = (RelativeLayout) findViewById(R.id.addhistory_time_rl);
        addhistory_money_rl = (RelativeLayout) findViewById(R.id.addhistory_money_rl);
        addhistory_jigou_rl = (RelativeLayout) findViewById(R.id.addhistory_jigou_rl);

        addhistory_scs_show = (SingleChooseSpinner) findViewById(R.id.addhistory_scs_show);
        addhistory_time_tv = (TextView) findViewById(R.id.addhistory_time_tv);
        addhistory_money_ed = (EditText) findViewById(R.id.addhistory_money_ed);
        addhistory_jigou_tv = (TextView) findViewById(R.id.addhistory_jigou_tv);

        // projectId is read here rather than in initDataFromIntent. An empty id blocks saving with
        // a toast.
        projectId = getIntent().getStringExtra("projectId");

        DBHelper<DatadictFinancingStageListItemBean> stage_dbHelper = new DBHelper<DatadictFinancingStageListItemBean>(getApplicationContext()) {
        };
        // The stage list holds every stored DatadictFinancingStageListItemBean row. It is kept so
        // that a prefilled stageId can later be mapped back to a spinner position.
        stateList = stage_dbHelper.queryAll();
        addhistory_scs_show.setData(stateList);
        addhistory_scs_show.setOnSelectListener(new SingleChooseSpinner.OnSelectListener() {
            @Override
            public void selectListener(int selectPosition) {
                DatadictFinancingStageListItemBean item = (DatadictFinancingStageListItemBean) addhistory_scs_show.getSelectItem();
                // stageId stays null until the user picks a stage or an entry is prefilled, and
                // save refuses a null or empty stageId.
                stageId = item.getStageId();
            }
        });
    }

    @Override
    public void initDataFromIntent() {
        state = getIntent().getStringExtra(HistoryFinanceActivity.HISTORY_STATE);
        projectBean = (ProjectGetResponse.ProjectFinancingHistoriesBean) getIntent().getExtras().get("data");
    }

    @Override
    public int getMenuResId() {
        return R.menu.menu_save;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // A fresh HistoryBean is built on every menu tap, so nothing from a failed attempt carries
        // over.
        HistoryBean historyBean = new HistoryBean();
        switch (item.getItemId()) {
            case R.id.menu_save:
                // The checks run in this order: project id, date, stage, amount, then at least one
                // organisation. The first failure shows a toast and returns false without reaching
                // the superclass.
                if (StringUtil.isEmpty(projectId)) {
                    showToast("项目为空，请先添加基本描述");
                    return false;
                }
                if (StringUtil.isEmpty(time)) {
                    showToast("请选择融资时间");
                    return false;
                }
                if (StringUtil.isEmpty(stageId)) {
                    showToast("请选择融资阶段");
                    return false;
                }
                if (StringUtil.isEmpty(addhistory_money_ed.getText().toString())) {
                    showToast("请输入融资金额");
                    return false;
                }
                if (itemBean.size() == 0) {
                    showToast("请输入投资机构");
                    return false;
                }
                // Add leaves the entry number unset, while update sets it from the prefilled
                // entry. A state other than "add" or "update" sends nothing.
                if (state.equals("add")) {
                    historyBean.setTime(time);
                    historyBean.setStageId(stageId);
                    // The "万" and anything after it are removed, so "500万" is sent
                    // as "500". Text without it is sent as typed.
                    if (addhistory_money_ed.getText().toString().indexOf("万") == -1)
                        historyBean.setMoney(addhistory_money_ed.getText().toString());
                    else {
                        String money = addhistory_money_ed.getText().toString().substring(0, addhistory_money_ed.getText().toString().indexOf("万"));
                        historyBean.setMoney(money);
                    }
                    historyBean.setOrgs(itemBean);
                    mAtion.AddHistoryFinance(projectId, historyBean);
                } else if (state.equals("update")) {
                    historyBean.setNo(no);
                    historyBean.setTime(time);
                    historyBean.setStageId(stageId);
                    // Same trimming at the first "万" as in the add branch.
                    if (addhistory_money_ed.getText().toString().indexOf("万") == -1)
                        historyBean.setMoney(addhistory_money_ed.getText().toString());
                    else {
                        String money = addhistory_money_ed.getText().toString().substring(0, addhistory_money_ed.getText().toString().indexOf("万"));
                        historyBean.setMoney(money);
                    }
                    historyBean.setOrgs(itemBean);
                    mAtion.UpdateHistoryFinance(projectId, historyBean);
                }
                break;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public Map<String, Object> getMainParams() {
        return null;
    }

    @Override
    public void initViews() {
        addhistory_time_rl.setOnClickListener(this);
        addhistory_money_rl.setOnClickListener(this);
        addhistory_jigou_rl.setOnClickListener(this);

        addhistory_money_ed.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                addhistory_money_ed.setCursorVisible(true);
            }
        });

        if (projectBean != null) {
            // Requires stateList from findViewById and projectBean from initDataFromIntent. time
            // is filled from the entry's timestamp with the yyyy-MM-dd pattern, so saving without
            // touching the date resends it.
            TimeUtils.DateTime dateTime = new TimeUtils.DateTime("yyyy-MM-dd");
            time = dateTime.getStrFormat1ByTimeStample(projectBean.getTime());
            // An amount without "万" is shown with it appended, so "500" appears as "500万". Save
            // strips it again, and "500" is what gets sent.
            if ((projectBean.getMoney()).indexOf("万") == -1)
                addhistory_money_ed.setText(projectBean.getMoney() + "万");
            else
                addhistory_money_ed.setText(projectBean.getMoney());
            addhistory_time_tv.setText(time);
            stageId = String.valueOf(projectBean.getStageId());
            // The spinner position is looked up from the stage id by the action's helper,
            // searching stateList.
            addhistory_scs_show.setSelectItem(mAtion.getPositionFromStageId(stateList, stageId));

            no = projectBean.getNo();
            String name = "";
            // The entry's organisations become listlater, and their ids fill itemBean. Their names
            // are joined with " | ", so organisations A and B read "A | B".
            listlater = (ArrayList<ProjectGetResponse.ProjectFinancingHistoriesBean.OrgsBean>) projectBean.getOrgs();
            for (int i = 0; i < listlater.size(); i++) {
                historyOrgItemBean orgItemBean = new historyOrgItemBean();
                orgItemBean.setOrgId(listlater.get(i).getOrgId().toString());
                itemBean.add(orgItemBean);

                if (i == 0) {
                    name = listlater.get(i).getShortName().toString();
                } else
                    name = name + " | " + listlater.get(i).getShortName().toString();
            }
            addhistory_jigou_tv.setText(name);
        }
    }

    @Override
    public void initViews(AddHistoryFinanceResponse bean) {

    }

    @Override
    public void onMyClick(View v) {
        switch (v.getId()) {
            case R.id.addhistory_time_rl:
                // The money cursor is hidden when another row is tapped; the amount field's own
                // click listener shows it again.
                addhistory_money_ed.setCursorVisible(false);
                showPopupWindow(v);
                break;
            case R.id.addhistory_jigou_rl:
                addhistory_money_ed.setCursorVisible(false);
                Intent intent = new Intent(this, SearchMechanismActivity.class);
                Bundle bundle = new Bundle();
                bundle.putSerializable("json", listlater);
                intent.putExtras(bundle);
                // The current choice is sent as a Serializable under "json". The result is read
                // back from a bundle extra that is also named "json".
                startActivityForResult(intent, SearchMechanisma);
                break;
        }
    }

    private void showPopupWindow(View view) {

        View contentView = LayoutInflater.from(this).inflate(R.layout.time_choice_show, null);
        // The final true makes the popup focusable, so it takes input until it is dismissed.
        popupWindow = new PopupWindow(contentView, LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT, true);
        Button city_ok = (Button) contentView.findViewById(R.id.city_ok);
        Button city_ok12 = (Button) contentView.findViewById(R.id.city_ok12);

        final DatePicker citypicker = (DatePicker) contentView.findViewById(R.id.citypicker);
        // city_ok only dismisses the popup; the date is committed only through city_ok12.
        city_ok.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                popupWindow.dismiss();
            }
        });
        city_ok12.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View view) {
                int year = citypicker.getYear();
                // DatePicker months are zero-based, hence the +1. Month and day are not
                // zero-padded, so the third month's fifth day gives a string ending in "-3-5".
                int month = citypicker.getMonth() + 1;

                int day = citypicker.getDayOfMonth();
                time = String.valueOf(year) + "-" + String.valueOf(month) + "-" + String.valueOf(day);
                addhistory_time_tv.setText(String.valueOf(year) + "-" + String.valueOf(month) + "-" + String.valueOf(day));
                popupWindow.dismiss();
            }
        });

        popupWindow.setTouchable(true);

        popupWindow.showAsDropDown(view);
    }

    /**
     * Request code for the organisation search. Only RESULT_OK results with non-null data are
     * applied.
     */
    final static int SearchMechanisma = 1;

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                case SearchMechanisma:
                    if (data != null) {
                        String name = "";
                        // Names are joined the same way as in the prefill in initViews.
                        listlater = (ArrayList<ProjectGetResponse.ProjectFinancingHistoriesBean.OrgsBean>) data.getBundleExtra("json").getSerializable("json");
                        // the new selection replaces the previous one
                        itemBean.clear();
                        for (int i = 0; i < listlater.size(); i++) {
                            historyOrgItemBean orgItemBean = new historyOrgItemBean();
                            orgItemBean.setOrgId(listlater.get(i).getOrgId().toString());
                            itemBean.add(orgItemBean);

                            if (i == 0) {
                                name = listlater.get(i).getShortName().toString();
                            } else
                                name = name + " | " + listlater.get(i).getShortName().toString();
                        }
                        addhistory_jigou_tv.setText(name);
                    }
                    break;
            }
        }
    }
}
