/*
 * Shows step five with a single button stating that the complaint succeeded; the button has no
 * click action.
 */
package com.galdefen.platform.fragment.SubjectOrderFragment;

import com.galdefen.platform.R;

/**
 * 投诉成功
 */
public class CompletedComplaintSuccess extends AppointmentBaseFragment {
    @Override
    protected int getFragmentLayout() {
        return R.layout.fragment_appointment_button_one;
    }

    @Override
    protected void initSet() {
        holder.stateImage.setImageResource(R.drawable.order_step_five);
        holder.button1.setText(R.string.refused_success);
    }
}
