/*
 * Shows step four while a refund is pending, using the two-button layout. The first button is only
 * a label, and the second opens the customer-service screen through startServeActivity.
 */
package com.galdefen.platform.fragment.SubjectOrderFragment;

import android.view.View;

import com.galdefen.platform.R;

/**
 * 退款中或服务中
 */
public class RefundingOrServer extends AppointmentBaseFragment {
    @Override
    protected int getFragmentLayout() {
        return R.layout.fragment_appointment_button_two;
    }

    @Override
    protected void initSet() {
        holder.stateImage.setImageResource(R.drawable.order_step_four);
        holder.button1.setText(R.string.refunding);
        holder.button2.setText(R.string.contact_customer);
        holder.button2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startServeActivity();
            }
        });
    }
}
