/*
 * Shows step three with two buttons for the order's refund request. One opens the refund-agree
 * screen and the other the refund-refuse screen, each receiving orderId in its extras.
 */
package com.galdefen.platform.fragment.SubjectOrderFragment;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.galdefen.platform.R;
import com.galdefen.platform.activity.subject_order.SubjectRefundAgreeActivity;
import com.galdefen.platform.activity.subject_order.SubjectRefundRefusedActivity;

/**
 * 停留在步骤3 同意退款或拒绝退款
 */
public class RefundAgreeOrCancel extends AppointmentBaseFragment {
    @Override
    protected int getFragmentLayout() {
        return R.layout.fragment_appointment_button_two;
    }

    @Override
    protected void initSet() {
        holder.stateImage.setImageResource(R.drawable.order_step_three);
        holder.button1.setText(R.string.agree_refund);
        holder.button1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Bundle bundle = new Bundle();
                bundle.putString("orderId", orderId);
                Intent intent = new Intent(getActivity(), SubjectRefundAgreeActivity.class);
                intent.putExtras(bundle);
                // Started through the host activity with request code 1009, so the result goes to
                // the activity's onActivityResult, not this fragment's.
                getActivity().startActivityForResult(intent, 1009);
            }
        });
        holder.button2.setText(R.string.refuse_refund);
        holder.button2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Bundle bundle = new Bundle();
                bundle.putString("orderId", orderId);
                Intent intent = new Intent(getActivity(), SubjectRefundRefusedActivity.class);
                intent.putExtras(bundle);
                // Request code 1010 separates the refuse result from the agree result (1009) in
                // the host activity.
                getActivity().startActivityForResult(intent, 1010);
            }
        });
    }
}
