/*
 * Shows step four after a failed refund, with two buttons. The first opens
 * SubjectOrderComplaintActivity for this order, and the second contacts customer service through
 * startServeActivity.
 */
package com.galdefen.platform.fragment.SubjectOrderFragment;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.galdefen.platform.R;
import com.galdefen.platform.activity.subject_order.SubjectOrderComplaintActivity;
import com.galdefen.platform.viewholder.AppointmentOrderDetailViewHolder;

/**
 * 退款失败
 */
public class RefundedFailOrServe extends AppointmentBaseFragment {
    @Override
    protected int getFragmentLayout() {
        return R.layout.fragment_appointment_button_two;
    }

    @Override
    protected void initView(View view) {
        // The view holder is built directly from this fragment's inflated view before initSet uses
        // it.
        holder = new AppointmentOrderDetailViewHolder(view);
    }

    @Override
    protected void initSet() {
        holder.stateImage.setImageResource(R.drawable.order_step_four);
        setData(holder.button1, R.string.refund_fail_complate);
        holder.button1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Bundle bundle = new Bundle();
                bundle.putString("orderId", orderId);
                Intent intent = new Intent(getActivity(), SubjectOrderComplaintActivity.class);
                intent.putExtras(bundle);
                // Started through the host activity with request code 1011, so the complaint
                // result goes to the activity's onActivityResult.
                getActivity().startActivityForResult(intent, 1011);
            }
        });
        setData(holder.button2, R.string.contact_customer);
        holder.button2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startServeActivity();
            }
        });
    }


}
