/*
 * Form for adding a project step or editing an existing one, opened by ProjectStepActivity.
 * initDataFromIntent reads the optional step, the project id and the mode string. initViews
 * pre-fills the date and text from that step. Tapping the date row opens a popup DatePicker that
 * rewrites the shared time field. The save item sends the time and text through
 * IProjectStepAddAction: in "add" mode it calls the add request, and in "update" mode the update
 * request, which also takes the step number.
 */
package com.galdefen.platform.activity;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.galdefen.base.activity.BaseActivity;
import com.galdefen.platform.R;
import com.galdefen.platform.action.IProjectStepAddAction;
import com.galdefen.platform.action.IProjectStepAddActionImpl;
import com.galdefen.platform.bean.ProjectGetResponse;
import com.galdefen.platform.bean.ProjectStepAddResponse;
import com.galdefen.platform.util.TimeUtils;

import java.util.Map;

public class ProjectStepAddActivity extends BaseActivity<ProjectStepAddResponse> {
    public static final String EXTRA_PROJECT_STEP = "projectStep";
    public static final String EXTRA_PROJECTID = "projectId";
    private RelativeLayout project_step_add_time_rl;
    private RelativeLayout project_step_add_content_rl;
    private TextView time_project_step_add_tv;
    private EditText content_project_step_add_et;
    private IProjectStepAddAction mAction = new IProjectStepAddActionImpl(this);
    ProjectGetResponse.ProjectStepsBean mProjectStepsBean;
    PopupWindow popupWindow;
    /**
     * Formatter built with the pattern yyyy-MM-dd; used only to turn a pre-filled step's timestamp
     * into display text.
     */
    TimeUtils.DateTime dateTime = new TimeUtils.DateTime("yyyy-MM-dd");
    String mProjectId;
    String step_state;
    private String time;//存储选择的时间
    private String no;//存储编辑的步骤编号

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_project_step_add);
    }

    @Override
    public void findViewById() {
        project_step_add_time_rl = (RelativeLayout) findViewById(R.id.project_step_add_time_rl);
        project_step_add_content_rl = (RelativeLayout) findViewById(R.id.project_step_add_content_rl);
        time_project_step_add_tv = (TextView) findViewById(R.id.time_project_step_add_tv);
        content_project_step_add_et = (EditText) findViewById(R.id.content_project_step_add_et);
    }

    @Override
    public void initDataFromIntent() {
        mProjectStepsBean = (ProjectGetResponse.ProjectStepsBean) getIntent()
                .getSerializableExtra(EXTRA_PROJECT_STEP);
        mProjectId = getIntent().getStringExtra(EXTRA_PROJECTID);
        // The mode must be present, because the save handler calls equals on it.
        step_state = getIntent().getStringExtra(ProjectStepActivity.STEP_STATE);
    }

    @Override
    public Map<String, Object> getMainParams() {
        return null;
    }

    @Override
    public void initViews() {
        // Without a step (add mode), time and no stay null, and the fields keep their layout
        // defaults until a date is picked.
        if (mProjectStepsBean != null) {
            //这个进行初始化
            time = dateTime.getStrFormat1ByTimeStample(mProjectStepsBean.getTime());
            time_project_step_add_tv.setText(time);
            content_project_step_add_et.setText(mProjectStepsBean.getEvent());
            no = mProjectStepsBean.getNo();
        }
        // Registers the activity itself as listener; the date row's id is handled in onMyClick.
        project_step_add_time_rl.setOnClickListener(this);

        content_project_step_add_et.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Tapping the text shows the cursor again; the date row hides it before opening
                // the picker.
                content_project_step_add_et.setCursorVisible(true);
            }
        });
    }

    @Override
    public int getMenuResId() {

        return R.menu.step_save;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {

        switch (item.getItemId()) {

            case R.id.menu_save: {
                // "add" sends the project id, time and text. "update" also sends the original step
                // number. Any other mode sends nothing. time is whatever was last picked or
                // pre-filled, and is null if neither happened.
                if (step_state.equals("add")) {
                    mAction.requestProjectUpdateStepAdd(mProjectId, time, content_project_step_add_et.getText().toString());
                } else if (step_state.equals("update")) {
                    mAction.requestProjectUpdateStepUpdate(mProjectId, no, time, content_project_step_add_et.getText().toString());
                }
                break;
            }

            default: {
                break;
            }
        }

        // The item always continues to the superclass handler, even after a request is sent.
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void initViews(ProjectStepAddResponse bean) {

    }

    @Override
    public void onMyClick(View v) {

        switch (v.getId()) {

            case R.id.project_step_add_time_rl: {
                content_project_step_add_et.setCursorVisible(false);
                showPopupWindow(v);
                break;
            }

            default: {
                break;
            }
        }
    }

    @Override
    public void initTestData() {

        ProjectStepAddResponse response = new ProjectStepAddResponse();

        setMainData(response);
    }

    private void showPopupWindow(View view) {
        // 一个自定义的布局，作为显示的内容
        View contentView = LayoutInflater.from(this).inflate(
                R.layout.time_choice_show, null);
        // The last argument makes the popup focusable, so it takes input while shown.
        popupWindow = new PopupWindow(contentView,
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
        Button city_ok = (Button) contentView.findViewById(R.id.city_ok);
        Button city_ok12 = (Button) contentView.findViewById(R.id.city_ok12);
        final DatePicker citypicker = (DatePicker) contentView.findViewById(R.id.citypicker);
        city_ok.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // This button closes the popup without changing the date.
                popupWindow.dismiss();
            }
        });
        city_ok12.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                int year = citypicker.getYear();
                // DatePicker months count from 0, hence +1: month index 2 with day 5 gives
                // "year-3-5", unpadded, unlike the yyyy-MM-dd text used when pre-filling.
                int month = citypicker.getMonth() + 1;
                int day = citypicker.getDayOfMonth();
                //保存选择的时间方便以后的时候用时间戳
                time = String.valueOf(year) + "-" + String.valueOf(month) + "-" + String.valueOf(day);
                time_project_step_add_tv.setText(String.valueOf(year) + "-" + String.valueOf(month) + "-" + String.valueOf(day));
                popupWindow.dismiss();
            }
        });
        popupWindow.setTouchable(true);

        // Anchored as a dropdown below the tapped date row.
        popupWindow.showAsDropDown(view);
    }
}
