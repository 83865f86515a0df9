/*
 * Shows step two when the application was refused, with a single label button that has no click
 * action.
 */
package com.galdefen.platform.fragment.SubjectOrderFragment;

import com.galdefen.platform.R;

/**
 * 拒绝申请
 */
public class RefusedUnapply extends AppointmentBaseFragment {
    @Override
    protected int getFragmentLayout() {
        return R.layout.fragment_appointment_button_one;
    }

    @Override
    protected void initSet() {
        holder.stateImage.setImageResource(R.drawable.order_step_two);

        holder.button1.setText(R.string.refused);
    }
}
