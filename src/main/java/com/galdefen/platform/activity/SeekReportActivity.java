/*
 * Lets the user ask for press coverage of one of their projects. The main request loads the
 * projects the user can choose into a spinner, and the form collects a name, email, phone and a 10
 * to 200 character text. Submit sends these with the chosen project id through
 * ISeekReportActionImpl. projectId is shared by the spinner listener, the data callback and the
 * submit check, and a menu item opens the list of sent requests.
 */
package com.galdefen.platform.activity;

import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.galdefen.base.activity.BaseActivity;
import com.galdefen.library.widget.EditPromptText;
import com.galdefen.library.widget.SingleChooseSpinner;
import com.galdefen.platform.R;
import com.galdefen.platform.action.ISeekReportAction;
import com.galdefen.platform.action.ISeekReportActionImpl;
import com.galdefen.platform.bean.SeekReportResponse;
import com.galdefen.platform.bean.SeekReportResponseItemBean;
import com.galdefen.platform.util.MyClick;
import com.galdefen.platform.util.StringUtil;
import com.galdefen.platform.util.ValidateUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 寻求报道界面
 */
public class SeekReportActivity extends BaseActivity<SeekReportResponse> implements MyClick {
    private SingleChooseSpinner seek_scs_show;//选择项目
    private EditText seek_name_et;//请输入姓名
    private EditText seek_email_et;//请输入邮箱
    private EditText seek_phone_et;//请输入手机
    private EditPromptText seek_character_et;//请输入申请文字
    private TextView seek_number_tv;//字数显示
    private Button seek_sumbit_btn;
    private String name;
    private String email;
    private String phone;
    /**
     * Id of the project the request is for; set when projects load and again whenever the user
     * picks a spinner item, and checked before submitting.
     */
    private String projectId;
    private CharSequence number;
    /**
     * Entries keyed by "position", "name" and "colour" that myclick recolours.
     */
    private ArrayList<HashMap<String, Object>> arrayList = new ArrayList<HashMap<String, Object>>();
    /**
     * Flipped on every tag-1 click in myclick.
     */
    private boolean isok = false;
    /**
     * Backing data for the spinner; initViews(bean) fills it and passes it to the spinner again.
     */
    List<SeekReportResponseItemBean> list = new ArrayList<>();
    ISeekReportAction mAction = new ISeekReportActionImpl(this);

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_seek_report);
    }

    @Override
    public void findViewById() {
        seek_scs_show = (SingleChooseSpinner) findViewById(R.id.seek_scs_show);
        seek_name_et = (EditText) findViewById(R.id.seek_name_et);
        seek_email_et = (EditText) findViewById(R.id.seek_email_et);
        seek_phone_et = (EditText) findViewById(R.id.seek_phone_et);
        seek_character_et = (EditPromptText) findViewById(R.id.seek_character_et);
        seek_number_tv = (TextView) findViewById(R.id.seek_number_tv);
        seek_sumbit_btn = (Button) findViewById(R.id.seek_sumbit_btn);

    }

    @Override
    public void initDataFromIntent() {

    }

    @Override
    public Map<String, Object> getMainParams() {
        Map<String, Object> map = new HashMap<String, Object>();
        // Asks for the projects the current user may choose for a report; the answer arrives in
        // initViews(bean).
        map.put("path", "/Project/List/My/Available/Choose");

        return map;
    }

    @Override
    public void initViews() {
        seek_character_et.setHint("请输入您要报道的内容");
        // These limits match the 10 and 200 named in the toast shown when submitting fails.
        seek_character_et.setmMaxLen(200);
        seek_character_et.setmMinLen(10);
        //spinner对应的数据
        seek_scs_show.setData(list);
        seek_scs_show.setOnSelectListener(new SingleChooseSpinner.OnSelectListener() {
            @Override
            public void selectListener(int selectPosition) {
                // The selection is read back from the spinner rather than from list by position,
                // and only its project id is kept.
                SeekReportResponseItemBean seekReportResponseItemBean = (SeekReportResponseItemBean) seek_scs_show.getSelectItem();
                projectId = seekReportResponseItemBean.getProjectId();
            }
        });
        seek_sumbit_btn.setOnClickListener(this);
    }

    @Override
    public void initViews(SeekReportResponse bean) {
        // Only a non-empty project list is used; otherwise the spinner keeps its empty data and
        // projectId stays unset.
        if (bean != null && bean.getList() != null && bean.getList().size() > 0) {
            list.addAll(bean.getList());
            seek_scs_show.setData(list);
            SeekReportResponseItemBean seekReportResponseItemBean = (SeekReportResponseItemBean) seek_scs_show.getSelectItem();
            // The first project is sent until the user picks another.
            projectId = seekReportResponseItemBean.getProjectId();
        }

    }

    @Override
    public void onMyClick(View v) {
        switch (v.getId()) {
            case R.id.seek_sumbit_btn://提交数据
                name = seek_name_et.getText().toString();
                email = seek_email_et.getText().toString();
                phone = seek_phone_et.getText().toString();

                StringUtil.hideSoftKeyboard(this);
                // Checks run in order and stop at the first failure, showing only that toast; for
                // example, an empty name together with a malformed email shows only the name
                // prompt.
                if (StringUtil.isEmpty(name)) {
                    showToast("请输入姓名");
                } else if (StringUtil.isEmpty(email)) {
                    showToast("请输入email");
                } else if (!StringUtil.isEmail(email)) {
                    showToast("请输入正确的email");
                } else if (StringUtil.isEmpty(phone)) {
                    showToast("请输入手机号码");
                } else if (!StringUtil.isPhoneNumber(phone)) {
                    showToast("请输入正确的手机号码");
                } else if (StringUtil.isEmpty(projectId)) {
                    showToast("请先创建项目");
                } else {
                    // An exception from the text validation or from the submit call lands in the
                    // catch, which always shows the length message.
                    try {
                        ValidateUtil.validateEmpty(seek_character_et.getText().toString(), "申请文字");
                        mAction.Reportage(name, email, phone, projectId, seek_character_et.getText().toString());
                    } catch (Exception e) {
                        if (null != e) {
                            showToast("字数必须大于10并且小于200");
                        }
                    }
                }

                break;
        }
    }

    //测试数据
    @Override
    public void initTestData() {
        SeekReportResponse mSeekReportResponse = new SeekReportResponse();

        setMainData(mSeekReportResponse);

    }

    @Override
    public void myclick(View v, int tag) {
        // Only tag 1 is handled; other tags do nothing.
        switch (tag) {
            case 1:
                if (isok == false) {
                    isok = true;
                } else {
                    isok = false;
                }
                // Every entry is reset to "hui" first, so after a click at most one entry is
                // "huang".
                for (int i = 0; i < arrayList.size(); i++) {
                    arrayList.get(i).put("colour", "hui");
                }
                // The clicked view's tag must be a HashMap; position defaults to 0 and name to an
                // empty string when those keys are missing.
                HashMap<String, Object> map = (HashMap<String, Object>) v.getTag();

                int position = 0;
                String name = "";
                if (map.containsKey("position")) {
                    position = (Integer) map.get("position");
                }
                if (map.containsKey("name")) {
                    name = (String) map.get("name");
                }

                if (map.containsKey("colour")) {

                    // The colour is read after the reset, so when the tag map is itself an entry
                    // of arrayList it reads "hui" and the clicked entry turns "huang".
                    if (((String) map.get("colour")).equals("hui")) {
                        arrayList.get(position).put("colour", "huang");
                    } else {
                        arrayList.get(position).put("colour", "hui");
                    }

                }

                break;
        }

    }

    @Override
    public void myLongClick(View v, int tag) {
    }

    @Override
    public int getMenuResId() {
        return R.menu.menu_seekreport_list;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case R.id.menu_save:
                // The menu's save item opens the list of the user's sent requests instead of
                // saving anything.
                startActivity(SeekReportMyListActivity.class);
                break;
            default:
                break;
        }

        return super.onOptionsItemSelected(item);
    }
}
