/*
 * Shows step five in its serving state using the two-button layout. The first button is only a
 * label, and the second opens the service contact screen through startServeActivity.
 */
package com.galdefen.platform.fragment.SubjectOrderFragment;

import android.view.View;

import com.galdefen.platform.R;

/**
 * 步骤5 买家服务中或售后服务中
 */
public class CompletedServingOrServe extends AppointmentBaseFragment {
    @Override
    protected int getFragmentLayout() {
        return R.layout.fragment_appointment_button_two;
    }

    @Override
    protected void initSet() {
        holder.stateImage.setImageResource(R.drawable.order_step_five);
        holder.button1.setText(R.string.serving);
        holder.button2.setText(R.string.connect_server);
        holder.button2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startServeActivity();
            }
        });
    }
}
