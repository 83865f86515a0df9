/*
 * Step-three screen with two buttons: one opens the cancel-order activity and the other opens the
 * payment activity, both for the current order. The two results are routed differently: the host
 * activity receives the cancel result, and this fragment receives the payment result.
 */
package com.galdefen.platform.fragment.SubjectOrderFragment;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.galdefen.platform.R;
import com.galdefen.platform.activity.subject_order.SubjectApplyActivity;
import com.galdefen.platform.activity.subject_order.SubjectOrderCancelActivity;
import com.galdefen.platform.viewholder.AppointmentOrderDetailViewHolder;

public class AppointmentCancelOrApply extends AppointmentBaseFragment {

    @Override
    protected int getFragmentLayout() {
        return R.layout.fragment_appointment_button_two;
    }

    @Override
    protected void initView(View view) {
        holder = new AppointmentOrderDetailViewHolder(view);
    }

    @Override
    protected void initSet() {
        holder.stateImage.setImageResource(R.drawable.order_step_three);
        setData(holder.button1, R.string.cancel_appointment);
        // Started on the host activity, so the cancel result goes to the activity's
        // onActivityResult.
        holder.button1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Bundle bundle = new Bundle();
                bundle.putString("orderId",orderId);
                Intent intent = new Intent(getActivity(), SubjectOrderCancelActivity.class);
                intent.putExtras(bundle);
                getActivity().startActivityForResult(intent, 1008);
            }
        });

        setData(holder.button2, R.string.pay_now);
        holder.button2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(getActivity(), SubjectApplyActivity.class);
                // The payment screen receives the id under the key "orderID", while the cancel
                // flow puts it in its Bundle under "orderId".
                intent.putExtra("orderID", orderId);
                // Uses the fragment's own startActivityForResult, so the 1006 result is delivered
                // to this fragment's onActivityResult.
                startActivityForResult(intent, 1006);
            }
        });
    }


}
