/*
 * Step-three screen for a refused order: the first button only carries the refused label, and the
 * second opens a chat with the support user through startServeActivity.
 */
package com.galdefen.platform.fragment.SubjectOrderFragment;

import android.view.View;

import com.galdefen.platform.R;

public class AppointmentRefusedOrServe extends AppointmentBaseFragment {

    @Override
    protected int getFragmentLayout() {
        return R.layout.fragment_appointment_button_two;
    }

    @Override
    protected void initSet() {
        holder.stateImage.setImageResource(R.drawable.order_step_three);
        holder.button1.setText(R.string.refused);

        holder.button2.setText(R.string.connect_server);
        // The chat partner is the second SpecialUserList entry, which startServeActivity picks in
        // the base class.
        holder.button2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                startServeActivity();
            }
        });
    }


}
