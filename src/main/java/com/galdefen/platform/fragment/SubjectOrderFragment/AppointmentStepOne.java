/*
 * Collects an appointment request for one expert subject and posts it as a new order. initView
 * binds the views, initData reads the fragment arguments and builds the date and time dialogs, and
 * initSet wires the clicks. Picking a date opens the time dialog. Picking a time fills the time
 * text and completes the shared dateTime value. The post button runs checkAppointmentApply before
 * sending anything. On success, the created order opens in SubjectOrderActivity. Each time the
 * page becomes visible after creation, the subject's title and price are fetched again.
 */
package com.galdefen.platform.fragment.SubjectOrderFragment;

import android.app.DatePickerDialog;
import android.app.TimePickerDialog;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.DatePicker;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.TimePicker;

import com.galdefen.base.adapter.BaseRecyclerViewAdapter;
import com.galdefen.base.net.IResponseListener;
import com.galdefen.base.util.Log;
import com.galdefen.library.widget.EditPromptText;
import com.galdefen.platform.R;
import com.galdefen.platform.activity.subject_order.SubjectOrderActivity;
import com.galdefen.platform.bean.ExpertSubjectGetResponse;
import com.galdefen.platform.bean.ExpertSubjectOrderCreateResponse;
import com.galdefen.platform.util.ShowErrMsgResponseListener;
import com.galdefen.platform.util.TimeUtils;

import java.util.Calendar;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 步骤1
 * 申请预约
 */

public class AppointmentStepOne extends AppointmentBaseFragment {

    private EditPromptText promblemEdit, introduceEdit;
    private TextView timeText;
    private TimePickerDialog timePicker;
    private DatePickerDialog datePicker;
    /**
     * Accumulates the chosen meeting moment: onDateSet replaces it with the result of buildDate,
     * and onTimeSet then adds hour and minute to that same object.
     */
    private TimeUtils.DateTime dateTime;
    private Button postButton;

    private RelativeLayout timeLayout;
    /**
     * Both come from the fragment arguments; snapshotNo is sent in both requests, while orderCount
     * is only displayed.
     */
    private String snapshotNo, orderCount;

    private TextView titleText, moneyText, countText, stateText;

    @Override
    protected int getFragmentLayout() {
        Log.i("TAG", "AppointmentStepOne.getFragmentLayout: ");
        return R.layout.fragment_appointment_step_create;
    }

    @Override
    protected void initView(View view) {
        //view
        timeLayout = (RelativeLayout) view.findViewById(R.id.time_layout_fragment_appointment_step_one);

        titleText = (TextView) view.findViewById(R.id.title_text_item_expert_index_subject);
        moneyText = (TextView) view.findViewById(R.id.money_text_item_expert_index_subject);
        countText = (TextView) view.findViewById(R.id.count_text_item_expert_index_subject);
        stateText = (TextView) view.findViewById(R.id.state_text_item_expert_index_subject);
        // The state label that belongs to the subject summary views is hidden on this screen.
        stateText.setVisibility(View.GONE);

        promblemEdit = (EditPromptText) view.findViewById(R.id.problem_edit_fragment_appointment);
        introduceEdit = (EditPromptText) view.findViewById(R.id.introduce_edit_fragment_appointment);
        timeText = (TextView) view.findViewById(R.id.time_text_fragment_appointment);

        postButton = (Button) view.findViewById(R.id.button_appointment_one);
    }

    @Override
    protected void initData() {
        // getArguments() must not be null here; a missing key simply yields a null string.
        snapshotNo = getArguments().getString("snapshotNo");
        orderCount = getArguments().getString("orderCount");
        dateTime = new TimeUtils.DateTime();
        Calendar calendar = Calendar.getInstance();

        // The date dialog starts on today, and its minimum date is set at the end of initData.
        datePicker = new DatePickerDialog(getActivity(), new DatePickerDialog.OnDateSetListener() {
            @Override
            public void onDateSet(DatePicker view, int year, int month, int dayOfMonth) {
                // timePicker is already assigned by the time a user can pick a date, because
                // initData finishes before any dialog is shown.
                timePicker.show();

                // DatePicker months are zero-based, so March arrives as 2 and is stored as 3.
                dateTime = dateTime.setYear(year).setMonth(month + 1).setDay(dayOfMonth)
                        .buildDate();
                // Clearing the text means a date picked without a following time fails the
                // empty-time check in checkAppointmentApply.
                timeText.setText("");
            }
        }, calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH), calendar.get(Calendar
                .DAY_OF_MONTH));

        // The final true puts the dialog in 24-hour mode; it starts at the current hour and
        // minute.
        timePicker = new TimePickerDialog(getActivity(), new TimePickerDialog.OnTimeSetListener() {
            @Override
            public void onTimeSet(TimePicker view, int hourOfDay, int minute) {

                // The return value is discarded, so the text and the later meetTime depend on
                // these setters updating dateTime itself.
                dateTime.setHour(hourOfDay).setMin(minute).buildTime();
                timeText.setText(dateTime.getStrFormat1());
            }
        }, calendar.get(Calendar.HOUR_OF_DAY), calendar.get(Calendar.MINUTE), true);

        //设置初始最小时间
        datePicker.getDatePicker().setMinDate(System.currentTimeMillis() + 1000 * 60 * 60 * 24);
    }

    /**
     * No list is shown here, so the adapter hooks return null and notifyDataAdapter does nothing.
     */
    @Override
    public BaseRecyclerViewAdapter getAdapter() {
        return null;
    }

    @Override
    public List getItemList() {
        return null;
    }

    @Override
    public void notifyDataAdapter() {

    }

    /**
     * Builds the callback for the subject fetch. Title and price come from the response, but the
     * count shown is the orderCount argument.
     */
    private IResponseListener requestSubjectListener() {

        ShowErrMsgResponseListener<ExpertSubjectGetResponse> listener = new
                ShowErrMsgResponseListener<ExpertSubjectGetResponse>(getActivity()) {
                    @Override
                    public void onResponseSuccess(ExpertSubjectGetResponse bean) {
                        super.onResponseSuccess(bean);
                        titleText.setText(bean.getTitle());
                        moneyText.setText(bean.getPrice());
                        countText.setText(orderCount);
                    }
                };
        return listener;
    }

    private Map<String, Object> requestSubjectMap(String snapshotNo) {
        Map<String, Object> map = new HashMap<String, Object>();
        // The "path" entry names the endpoint and is passed along with the request parameters to
        // request().
        map.put("path", "/Subject/Get");
        map.put("snapshotNo", snapshotNo);
        return map;
    }

    @Override
    protected void initSet() {
        postButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Nothing is sent unless every check passes; a failing check has already shown its
                // own toast.
                if (checkAppointmentApply()) {
                    request(initApplyMap(), initApplyListener());
                } else Log.i("Error", "AppointmentStepOne.onClick: 填写数据有误，预约失败");

            }
        });

        // Tapping the time row starts the chain: date dialog first, then the time dialog.
        timeLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                datePicker.show();
            }
        });
    }

    /**
     * On success, opens the new order with its id and its status number as the step, and marks the
     * viewer as the buyer (isSeller false).
     */
    private IResponseListener initApplyListener() {
        IResponseListener listener = new ShowErrMsgResponseListener<ExpertSubjectOrderCreateResponse>(getActivity()) {
            @Override
            public void onResponseSuccess(ExpertSubjectOrderCreateResponse bean) {
                super.onResponseSuccess(bean);
                Bundle bundle = new Bundle();
                bundle.putString("orderId", bean.getOrderId());
                bundle.putInt("step", bean.getStatusNumber());
                bundle.putBoolean("isSeller", false);
                Intent intent = new Intent(getActivity(), SubjectOrderActivity
                        .class);
                intent.putExtras(bundle);
                // CLEAR_TOP reuses an existing SubjectOrderActivity in the task and drops the
                // activities above it.
                intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                getActivity().startActivity(intent);
            }

            @Override
            public void onResponse(String response) {
                super.onResponse(response);
                Log.i("TAG", "AppointmentStepOne.onResponse: response=" + response);
            }
        };
        return listener;

    }

    private Map<String, Object> initApplyMap() {
        Map<String, Object> map = new HashMap<String, Object>();
        map.put("path", "/Subject/Order/Create");
        map.put("snapshotNo", snapshotNo);
        map.put("questions", promblemEdit.getAllText().toString());
        map.put("introduction", introduceEdit.getAllText().toString());
        // meetTime is the date and time accumulated by the two dialogs, formatted by
        // getTimeFormat1.
        map.put("meetTime", dateTime.getTimeFormat1());
        return map;
    }

    /**
     * 检查申请预约
     */
    private boolean checkAppointmentApply() {
        // The checks run in order and stop at the first failure, which shows its toast. The order
        // is: problem text, introduction text, chosen time, at least 24 hours ahead, then getText
        // on each edit. For example, a time 23 hours from now fails the fourth check.
        boolean result = false;
        if (TextUtils.isEmpty(promblemEdit.getAllText())) {
            showToast(getResources().getString(R.string.input_desc_problem));
        } else if (TextUtils.isEmpty(introduceEdit.getAllText())) {
            showToast(getResources().getString(R.string.input_desc_introduce));
        } else if (TextUtils.isEmpty(timeText.getText())) {
            showToast(getResources().getString(R.string.input_appointment_time));
        } else if (dateTime.getTimeStamp() < System.currentTimeMillis() + 1000 * 60 * 60 * 24) {
            showToast(getResources().getString(R.string.wrong_appointment_time));
        } else {
            try {
                // Only an exception counts here; the returned text is not used. A throw means the
                // problem detail is rejected.
                promblemEdit.getText();
            } catch (Exception e) {
                showToast(getResources().getString(R.string.input_desc_problem_detail));
                return result;
            }

            try {
                introduceEdit.getText();
                // result becomes true only when both getText calls complete without throwing.
                result = true;
            } catch (Exception e) {
                showToast(getResources().getString(R.string.input_desc_introduce_detail));
            }
        }
        return result;
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        // isCreate keeps the fetch from running before the views exist, since the visibility hint
        // can arrive earlier. The subject is requested again each time the page becomes visible.
        if (isCreate) {
            if (isVisibleToUser) {
                Log.i("TAG", "AppointmentStepOne.setUserVisibleHint: ");
                //请求专家问答信息
                request(requestSubjectMap(snapshotNo), requestSubjectListener());
            }
        }
    }
}
