/*
 * Collects an incubator application made of a branch, a project, a number of work positions and a
 * 10–200 character text, then hands them to IncubatorApplyAction. The branch spinner is filled
 * from the list passed in the intent, while the project spinner is filled by a network request
 * started from findViewById. Each spinner's listener keeps branchId or projectId current, and both
 * ids get a default from index 0. initViews relies on initDataFromIntent having loaded the branch
 * list and on findViewById having bound the views.
 */
package com.galdefen.platform.activity;

import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.galdefen.base.activity.BaseActivity;
import com.galdefen.base.net.IResponseListenerSimpleImpl;
import com.galdefen.library.widget.SingleChooseSpinner;
import com.galdefen.platform.R;
import com.galdefen.platform.action.IncubatorApplyAction;
import com.galdefen.platform.action.IncubatorApplyActivityImpl;
import com.galdefen.platform.adapter.IncubatorApplyAdapter;
import com.galdefen.platform.bean.IncubatorApplyResponse;
import com.galdefen.platform.bean.IncubatorListItemBean;
import com.galdefen.platform.bean.MyAvailableChooseItemBean;
import com.galdefen.platform.bean.MyAvailableChooseResponse;
import com.galdefen.platform.util.LogUtils;
import com.galdefen.platform.util.MyClick;
import com.galdefen.platform.util.StringUtil;
import com.galdefen.platform.util.ValidateUtil;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class IncubatorApplyActivity extends BaseActivity<IncubatorApplyResponse> implements MyClick {

    /**
     * Intent extra keys: the incubator id string and the serialized list of branches shown in the
     * first spinner.
     */
    public final static String EXTRA_INCUBATOR_ID = "incubatorId";
    public final static String EXTRA_INCUBATOR_LIST = "incubatorList";

    private SingleChooseSpinner incubator_scs_fuhuaqi;
    private SingleChooseSpinner incubator_scs_xiangmu;
    private ArrayList<IncubatorListItemBean.IncubatorBranchesBean> Intentlist;
    private ArrayList<HashMap<String, Object>> arrayList = new ArrayList<>();
    private IncubatorApplyAdapter adpater;
    private boolean isok = false;
    private IncubatorApplyAction mAction;
    private EditText incubator_number_et, incubator_text_tv;
    private TextView incubator_number_tv;
    private Button incubator_sumbit_btn;
    private String incubatorId;
    private String branchId;
    private CharSequence Gongwei_Number, number;
    private List<MyAvailableChooseItemBean> ProjectList;
    private String projectId;
    List<IncubatorApplyResponse> list = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_incubator_apply);



    }

    @Override
    public void findViewById() {
        incubator_scs_fuhuaqi = (SingleChooseSpinner) findViewById(R.id.incubator_scs_fuhuaqi);
        incubator_scs_xiangmu = (SingleChooseSpinner) findViewById(R.id.incubator_scs_xiangmu);
        incubator_number_et = (EditText) findViewById(R.id.incubator_number_et);
        incubator_text_tv = (EditText) findViewById(R.id.incubator_text_tv);
        incubator_sumbit_btn = (Button) findViewById(R.id.incubator_sumbit_btn);
        incubator_number_tv = (TextView) findViewById(R.id.incubator_number_tv);
        // The incubator id is read here rather than in initDataFromIntent and is passed unchanged
        // to the submit call.
        incubatorId = getIntent().getStringExtra(EXTRA_INCUBATOR_ID);


        // Starts the project request only after the project spinner is bound, because the success
        // callback fills that spinner.
        Myproject();
    }

    /**
     * Requests the caller's available projects. On success the first project becomes the default
     * projectId when the list is non-empty, and the spinner receives the list even when it is
     * empty. A failure shows the result as a toast and an error is only logged, so in both cases
     * projectId stays unset.
     */
    public void Myproject() {
        Map<String, Object> map = new HashMap<>();
        map.put("path", "/Project/List/My/Available/Choose");
        request(map, new IResponseListenerSimpleImpl<MyAvailableChooseResponse>() {
            @Override
            public void onResponseSuccess(MyAvailableChooseResponse bean) {
                super.onResponseSuccess(bean);
                if (!bean.getList().isEmpty()) {
                    MyAvailableChooseItemBean personal = (MyAvailableChooseItemBean) bean.getList().get(0);
                    projectId = personal.getProjectId();
                }
                incubator_scs_xiangmu.setData(bean.getList());

            }

            @Override
            public void onResponseFail(Serializable result) {
                super.onResponseFail(result);
                showToast(result);
            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);
                LogUtils.d(e.toString());
            }
        });
    }

    @Override
    public void initDataFromIntent() {
        // Branch list for the first spinner; initViews reads index 0, so the list must be
        // non-empty.
        Intentlist = (ArrayList) getIntent().getExtras().getSerializable(EXTRA_INCUBATOR_LIST);
        mAction = new IncubatorApplyActivityImpl(this);
    }

    @Override
    public Map<String, Object> getMainParams() {
        return null;
    }

    @Override
    public void initViews() {
        incubator_scs_fuhuaqi.setData(Intentlist);
        incubator_scs_fuhuaqi.setOnSelectListener(new SingleChooseSpinner.OnSelectListener() {
            @Override
            public void selectListener(int selectPosition) {


                IncubatorListItemBean.IncubatorBranchesBean bean = Intentlist.get(selectPosition);

                branchId = bean.getBranchId();
            }
        });
        incubator_scs_xiangmu.setOnSelectListener(new SingleChooseSpinner.OnSelectListener() {
            @Override
            public void selectListener(int selectPosition) {
                // Takes the item from the spinner itself, because the fetched project list is
                // given only to the spinner and not kept in a field.
                MyAvailableChooseItemBean ItemBean = (MyAvailableChooseItemBean) incubator_scs_xiangmu.getSelectItem();
                projectId = ItemBean.getProjectId();

            }
        });
        // Defaults the branch to the first entry so a submit without touching the spinner still
        // sends a branch id; an empty list throws here.
        branchId = Intentlist.get(0).getBranchId();
        incubator_sumbit_btn.setOnClickListener(this);
        incubator_text_tv.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                number = s;
                // Lengths 10 through 200 show the remaining allowance, e.g. 50 characters gives
                // 200 - 50 = 150; shorter or longer text shows the allowed range instead.
                if (s.length() < 201 && s.length() > 9) {
                    incubator_number_tv.setText("您还可以输入" + (200 - s.length()) + "字");
                } else {
                    incubator_number_tv.setText("10-200字");
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });

    }

    @Override
    public void initViews(IncubatorApplyResponse bean) {

    }

    @Override
    public void onMyClick(View v) {
        switch (v.getId()) {
            case R.id.incubator_sumbit_btn:

                    // Checks run in order and stop at the first failure: project chosen, position
                    // count entered, text not empty, then text length 10–200 taken from the
                    // watcher's last value.
                    if (StringUtil.isEmpty(projectId)) {
                        showToast("入孵项目不能为空");
                    } else if (StringUtil.isEmpty(incubator_number_et.getText().toString())) {
                        showToast("需求工作位数量不能为空");
                    } else {
                        try {
                            ValidateUtil.validateEmpty(incubator_text_tv.getText().toString(), "申请文字不能为空");
                            if (number.length() < 201 && number.length() > 9) {
                                // Integer.valueOf throws NumberFormatException for a count that is
                                // not a whole number in int range, such as 3000000000; the catch
                                // below shows the exception message as a toast.
                                mAction.IncubatorApply(incubatorId, branchId, projectId, Integer.valueOf(incubator_number_et.getText().toString()), incubator_text_tv.getText().toString());
                            } else
                                showToast("字数必须大于10并且小于200");
                        } catch (Exception e) {
                            if (e != null)
                                showToast(e.getMessage());
                        }
                    }
                break;
        }
    }


    @Override
    public void initTestData() {
        IncubatorApplyResponse bean = new IncubatorApplyResponse();
        setMainData(bean);
    }

    @Override
    public void myclick(View v, int i) {
        switch (i) {
            // Highlights one entry at a time. Every entry is first set to hui, then the tapped
            // entry, found by the tag's position (0 if absent), gets the opposite of the tag's
            // colour. For example, a tag {position=2, colour=hui} leaves entry 2 huang and all the
            // others hui. The adapter is refreshed only when the tag carries a colour.
            case 1:
                if (isok == false)
                    isok = true;
                else
                    isok = false;
                for (int i1 = 0; i1 < arrayList.size(); i1++) {
                    arrayList.get(i1).put("colour", "hui");
                }
                HashMap map = (HashMap) v.getTag();
                int index = 0;
                if (map.containsKey("position")) {
                    index = (int) map.get("position");
                }
                if (map.containsKey("colour")) {
                    if (((String) map.get("colour")).equals("hui"))
                        arrayList.get(index).put("colour", "huang");
                    else
                        arrayList.get(index).put("colour", "hui");
                    adpater.setData(arrayList);
                }
                break;
        }

    }

    @Override
    public void myLongClick(View v, int i) {

    }
}
