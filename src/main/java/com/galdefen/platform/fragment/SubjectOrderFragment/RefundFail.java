/*
 * Shows step four with a single button stating the refund failed; the button has no click action.
 */
package com.galdefen.platform.fragment.SubjectOrderFragment;

import com.galdefen.platform.R;

/**
 * 退款失败
 */
public class RefundFail extends AppointmentBaseFragment {
    @Override
    protected int getFragmentLayout() {
        return R.layout.fragment_appointment_button_one;
    }

    @Override
    protected void initSet() {
        holder.stateImage.setImageResource(R.drawable.order_step_four);
        holder.button1.setText(R.string.refunded_fail);
    }
}
