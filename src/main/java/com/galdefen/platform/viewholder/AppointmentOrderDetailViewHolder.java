/*
 * Holds the views of an appointment order detail screen and fills them from an
 * ExpertSubjectOrderGetResponse. The constructor looks every view up once in rootView, so the
 * layout must contain all these ids or the fields stay null. onBindView can then be called
 * repeatedly with new data without further lookups.
 */
package com.galdefen.platform.viewholder;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.galdefen.base.util.Log;
import com.galdefen.platform.R;
import com.galdefen.platform.bean.ExpertSubjectOrderGetResponse;
import com.galdefen.platform.util.TimeUtils;

/**
 * 预约订单ViewHolder
 */
public class AppointmentOrderDetailViewHolder {

    public TextView titleText, moneyText, countText, timeText, promblemText, introduceText, stateText, orderNameText, orderNumText, orderTimeText, orderMethodText;
    public ImageView stateImage;
    public Button button1, button2;
    public LinearLayout bottomLayout;
    /**
     * One formatter is shared by the meeting time and the order creation time, so both timestamps
     * are shown in the same format.
     */
    private TimeUtils.DateTime dateTime = new TimeUtils.DateTime();

    public AppointmentOrderDetailViewHolder(View rootView) {
        stateImage = (ImageView) rootView.findViewById(R.id.state_image_activity_subject_apply);
        titleText = (TextView) rootView.findViewById(R.id.title_text_item_expert_index_subject);
        moneyText = (TextView) rootView.findViewById(R.id.money_text_item_expert_index_subject);
        countText = (TextView) rootView.findViewById(R.id.count_text_item_expert_index_subject);
        timeText = (TextView) rootView.findViewById(R.id.time_text_fragment_appointment);
        promblemText = (TextView) rootView.findViewById(R.id.problem_text_fragment_appointment);
        introduceText = (TextView) rootView.findViewById(R.id.introduce_text_fragment_appointment);
        stateText = (TextView) rootView.findViewById(R.id.state_text_item_expert_index_subject);
        orderNameText = (TextView) rootView.findViewById(R.id.orderName_text_fragment_appointment);
        orderNumText = (TextView) rootView.findViewById(R.id.orderNum_text_fragment_appointment);
        orderTimeText = (TextView) rootView.findViewById(R.id.orderTime_text_fragment_appointment);
        orderMethodText = (TextView) rootView.findViewById(R.id.orderMethod_text_fragment_appointment);
        bottomLayout = (LinearLayout) rootView.findViewById(R.id.bottom_layout_activity_appointment);
        button1 = (Button) rootView.findViewById(R.id.button_appointment_one);
        button2 = (Button) rootView.findViewById(R.id.button_appointment_two);

        // INVISIBLE keeps the status view's layout space while hiding it. onBindView still writes
        // the status name into it, so showing it later displays current data.
        stateText.setVisibility(View.INVISIBLE);
    }

    /**
     * Copies one order into the views. A null response is only logged, so the views keep whatever
     * they showed before.
     */
    public void onBindView(ExpertSubjectOrderGetResponse expertSubjectOrderGetResponse) {
        if (expertSubjectOrderGetResponse == null) {
            Log.i("Error", "ViewHolder.onBindView: 得到的数据为空");
        } else {
            Log.i("TAG", "AppointmentOrderDetailViewHolder.onBindView: 得到数据" + expertSubjectOrderGetResponse.getTitle());
            titleText.setText(expertSubjectOrderGetResponse.getTitle());
            stateText.setText(expertSubjectOrderGetResponse.getStatusName());
            // Price, order count and buyer uid are concatenated with an empty string to turn them
            // into text. Passing an int to setText directly would be read as a string resource id.
            moneyText.setText(expertSubjectOrderGetResponse.getPrice() + "");
            countText.setText(expertSubjectOrderGetResponse.getOrderCount() + "");
            timeText.setText(dateTime.getStrFormat1ByTimeStample(expertSubjectOrderGetResponse.getMeetTime()));
            promblemText.setText(expertSubjectOrderGetResponse.getQuestions());
            introduceText.setText(expertSubjectOrderGetResponse.getIntroduction());
            orderNameText.setText(expertSubjectOrderGetResponse.getBuyerName());
            orderNumText.setText(expertSubjectOrderGetResponse.getBuyerUid() + "");
            orderTimeText.setText(dateTime.getStrFormat1ByTimeStample(expertSubjectOrderGetResponse.getCreateTime()));
            orderMethodText.setText(expertSubjectOrderGetResponse.getPayMethodName());
        }
    }
}
