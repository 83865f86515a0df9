/*
 * Edits a project's planned financing, which is a stage, a money unit and an amount. Stage and
 * unit choices come from local dictionary tables through DBHelper. Each spinner's select listener
 * keeps stageId or unitId in step with the user's choice, and an existing plan on the incoming
 * ProjectGetResponse prefills the amount and both spinners. Saving checks the project id and the
 * amount, falls back to the first stage and unit when none was chosen, packs the values into a
 * PlanBean and sends it with the project id through IPlanFinanceAction.UpdateFinancingPlan.
 */
package com.galdefen.platform.activity.publish_project;

import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;
import android.widget.EditText;

import com.galdefen.base.activity.BaseActivity;
import com.galdefen.library.widget.SingleChooseSpinner;
import com.galdefen.platform.R;
import com.galdefen.platform.action.IPlanFinanceAction;
import com.galdefen.platform.action.IPlanFinanceActionImpl;
import com.galdefen.platform.bean.DatadictFinancingStageListItemBean;
import com.galdefen.platform.bean.DatadictMoneyUnitListItemBean;
import com.galdefen.platform.bean.PlanBean;
import com.galdefen.platform.bean.ProjectGetResponse;
import com.galdefen.platform.bean.ProjectPlanFinancingResponse;
import com.galdefen.platform.dbhelper.DBHelper;
import com.galdefen.platform.util.StringUtil;

import java.util.List;
import java.util.Map;

public class PlanFinanceActivity extends BaseActivity<ProjectPlanFinancingResponse> {
    private SingleChooseSpinner stage_project_plan_scs;
    private SingleChooseSpinner unit_project_plan_scs;
    /**
     * Amount field; its text is saved exactly as typed.
     */
    private EditText money_project_plan_scs;
    /**
     * Null when the intent has no extras. In that case projectId stays null and save stops with a
     * toast.
     */
    private ProjectGetResponse fromBean;
    private PlanBean planBean;
    private String projectId;
    /**
     * Maps saved ids to spinner positions and sends the updated plan.
     */
    IPlanFinanceAction mAction=new IPlanFinanceActionImpl(this);

    private List<DatadictFinancingStageListItemBean> stageList;
    private List<DatadictMoneyUnitListItemBean> moneyList;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_project_plan_financing);
        StringUtil.hideSoftKeyboard(this);
    }

    @Override
    public void findViewById() {
        stage_project_plan_scs=(SingleChooseSpinner)findViewById(R.id.stage_project_plan_scs);
        unit_project_plan_scs=(SingleChooseSpinner)findViewById(R.id.unit_project_plan_scs);
        money_project_plan_scs=(EditText) findViewById(R.id.money_project_plan_scs);

    }

    @Override
    public void initDataFromIntent() {
        Bundle bundle=getIntent().getExtras();
        if(bundle!=null){
            fromBean=(ProjectGetResponse)bundle.getSerializable("projectBean");
        }
    }

    /**
     * Chosen ids kept as text. They are set by the select listeners, by the prefill from an
     * existing plan, or by the fallback at save time.
     */
    private String stageId;
    private String unitId;
    @Override
    public Map<String, Object> getMainParams() {
        return null;
    }

    @Override
    public void initViews() {
        // Both dictionary tables are read again each time initViews runs, and their row order sets
        // the spinner order.
        DBHelper<DatadictFinancingStageListItemBean> state_dbHelper=new DBHelper<DatadictFinancingStageListItemBean>(getApplicationContext()) {
        };
        DBHelper<DatadictMoneyUnitListItemBean> money_dbHelper=new DBHelper<DatadictMoneyUnitListItemBean>(getApplicationContext()) {
        };
        stageList=state_dbHelper.queryAll();
        moneyList=money_dbHelper.queryAll();
        stage_project_plan_scs.setData(stageList);
        unit_project_plan_scs.setData(moneyList);

        money_project_plan_scs.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                money_project_plan_scs.setCursorVisible(true);
            }
        });

        stage_project_plan_scs.setOnSelectListener(new SingleChooseSpinner.OnSelectListener() {
            @Override
            public void selectListener(int selectPosition) {
                // The selected item is cast to the bean type of the list given to this spinner in
                // setData.
                DatadictFinancingStageListItemBean item=(DatadictFinancingStageListItemBean)stage_project_plan_scs.getSelectItem();
                stageId=item.getStageId();
            }
        });
        unit_project_plan_scs.setOnSelectListener(new SingleChooseSpinner.OnSelectListener() {
            @Override
            public void selectListener(int selectPosition) {
                DatadictMoneyUnitListItemBean item=(DatadictMoneyUnitListItemBean)unit_project_plan_scs.getSelectItem();
                unitId=item.getUnitId();
            }
        });
        if(fromBean!=null){
            projectId=fromBean.getProjectId();
            if(fromBean.getProjectFinancingPlan()!=null){
                money_project_plan_scs.setText(String.valueOf(fromBean.getProjectFinancingPlan().getMoney()));
                // The plan's ids are turned into text and mapped back to spinner positions by
                // mAction, so the spinners open on the saved stage and unit.
                stageId=String.valueOf(fromBean.getProjectFinancingPlan().getStageId());
                stage_project_plan_scs.setSelectItem(mAction.getPositionFromStageId(stageList,stageId));
                unitId=String.valueOf(fromBean.getProjectFinancingPlan().getUnitId());
                unit_project_plan_scs.setSelectItem(mAction.getPositionFromUnitId(moneyList,unitId));
            }
        }
    }

    @Override
    public int getMenuResId() {
        return R.menu.menu_save;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()){
            case R.id.menu_save:
                // Checked first; with no project, save stops with a toast and the menu event is
                // consumed here.
                if(StringUtil.isEmpty(projectId)){
                    showToast("项目不能为空");
                    return true;
                }
                // A stage or unit never chosen falls back to the first table row. For example, if
                // the unit spinner was never touched and no plan existed, unitId becomes
                // moneyList.get(0).getUnitId().
                if(StringUtil.isEmpty(stageId)){
                    stageId=stageList.get(0).getStageId();
                }
                if(StringUtil.isEmpty(unitId)){
                    unitId=moneyList.get(0).getUnitId();
                }
                // Checked after the fallbacks, so the ids may already be set when an empty amount
                // stops the save.
                if(StringUtil.isEmpty(money_project_plan_scs.getText().toString())){
                    showToast("融资金额不能为空");
                    return true;
                }
                planBean=new PlanBean();
                planBean.setStageId(stageId);
                planBean.setUnitId(unitId);
                // The amount is stored as a string, and its numeric form is not checked here.
                planBean.setMoney(money_project_plan_scs.getText().toString());
                mAction.UpdateFinancingPlan(projectId,planBean);
                break;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void initViews(ProjectPlanFinancingResponse bean) {

    }

    @Override
    public void onMyClick(View v) {

    }

    @Override
    public void initTestData() {
        ProjectPlanFinancingResponse response=new ProjectPlanFinancingResponse();
        setMainData(response);
    }
}
