/*
 * Shows step five with one evaluate button. The button opens OrderEvaluationActivity for this
 * order, passing orderId in the extras.
 */
package com.galdefen.platform.fragment.SubjectOrderFragment;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.galdefen.platform.R;
import com.galdefen.platform.activity.subject_order.OrderEvaluationActivity;

/**
 * 投诉审核成功或评价
 */
public class CompletedComplaintOrEnvalue extends AppointmentBaseFragment {
    @Override
    protected int getFragmentLayout() {
        return R.layout.fragment_appointment_button_one;
    }

    @Override
    protected void initSet() {
        holder.stateImage.setImageResource(R.drawable.order_step_five);
        holder.button1.setText(R.string.evaluate);
        // The activity is started from the fragment without a request code, so nothing here waits
        // for a result.
        holder.button1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Bundle bundle = new Bundle();
                bundle.putString("orderId", orderId);
                Intent intent = new Intent(getActivity(), OrderEvaluationActivity.class);
                intent.putExtras(bundle);
                startActivity(intent);
            }
        });
    }
}
