/*
 * Step-three panel of a subject order, on the one-button layout, where the single button shows the
 * step-three image's cancel-appointment action. Tapping it opens SubjectOrderCancelActivity for
 * the inherited orderId, started from the host activity.
 */
package com.galdefen.platform.fragment.SubjectOrderFragment;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.galdefen.platform.R;
import com.galdefen.platform.activity.subject_order.SubjectOrderCancelActivity;
import com.galdefen.platform.info.RequestCode;

/**
 * 步骤三(待见面，可取消预约)
 */

public class WaiteMeetOrAppointmentCancel extends AppointmentBaseFragment {

    @Override
    protected int getFragmentLayout() {
        return R.layout.fragment_appointment_button_one;
    }

    @Override
    protected void initSet() {
        holder.stateImage.setImageResource(R.drawable.order_step_three);
        holder.button1.setText(R.string.cancel_appointment);
        holder.button1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Bundle bundle = new Bundle();
                // The "orderId" key and request code 1008 are the same as in the step-two
                // fragment, so both steps deliver the same extra and code.
                bundle.putString("orderId", orderId);
                Intent intent = new Intent(getActivity(), SubjectOrderCancelActivity.class);
                intent.putExtras(bundle);
                getActivity().startActivityForResult(intent, RequestCode.R_SubjectOrderActivity_to_SubjectOrderCancelActivity);
            }
        });
    }
}
