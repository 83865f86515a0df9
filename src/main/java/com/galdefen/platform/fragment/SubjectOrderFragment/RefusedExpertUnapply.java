/*
 * Shows step two when the expert refused the application, with a single label button that has no
 * click action.
 */
package com.galdefen.platform.fragment.SubjectOrderFragment;

import com.galdefen.platform.R;

/**
 * 专家拒绝申请
 */
public class RefusedExpertUnapply extends AppointmentBaseFragment {
    @Override
    protected int getFragmentLayout() {

        return R.layout.fragment_appointment_button_one;
    }

    @Override
    protected void initSet() {
        holder.stateImage.setImageResource(R.drawable.order_step_two);

        holder.button1.setText(R.string.expert_refused);
    }
}
