/*
 * Step-two order screen whose single button opens the cancel-order activity for the current order,
 * while the base class loads and shows the order detail.
 */
package com.galdefen.platform.fragment.SubjectOrderFragment;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.galdefen.platform.R;
import com.galdefen.platform.activity.subject_order.SubjectOrderCancelActivity;

public class AppointmentCancelNoapply extends AppointmentBaseFragment {

    @Override
    protected int getFragmentLayout() {
        return R.layout.fragment_appointment_button_one;
    }

    @Override
    protected void initSet() {
        holder.stateImage.setImageResource(R.drawable.order_step_two);
        setData(holder.button1, R.string.cancel_appointment);
        // The cancel activity is started through the host activity, so its result with request
        // code 1008 arrives in the activity's onActivityResult, not in this fragment's.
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
    }

}
