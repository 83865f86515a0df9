/*
 * Step-two panel of a subject order: it shows the step-two image, puts the "waiting for
 * confirmation" text on the first button and a cancel-appointment action on the second. Tapping
 * cancel sends the inherited orderId to SubjectOrderCancelActivity under request code 1008.
 */
package com.galdefen.platform.fragment.SubjectOrderFragment;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.galdefen.platform.R;
import com.galdefen.platform.activity.subject_order.SubjectOrderCancelActivity;
import com.galdefen.platform.info.RequestCode;

/**
 * 步骤二(待确认，可取消预约)
 */

public class WaiteConfirmOrAppointmentCancel extends AppointmentBaseFragment {

    @Override
    protected int getFragmentLayout() {
        return R.layout.fragment_appointment_button_two;
    }

    @Override
    protected void initSet() {
        //图片
        holder.stateImage.setImageResource(R.drawable.order_step_two);
        //文字
        holder.button1.setText(getResources().getString(R.string.waite_confirm));
        //按钮
        holder.button2.setText(R.string.cancel_appointment);
        holder.button2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Bundle bundle = new Bundle();
                bundle.putString("orderId", orderId);
                Intent intent = new Intent(getActivity(), SubjectOrderCancelActivity.class);
                intent.putExtras(bundle);
                // The host activity starts the screen, so the result reaches the activity's
                // onActivityResult, not this fragment's.
                getActivity().startActivityForResult(intent, RequestCode.R_SubjectOrderActivity_to_SubjectOrderCancelActivity);
            }
        });
    }

}
