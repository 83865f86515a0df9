/*
 * Display-only step-four screen whose single button shows the seller-cancellation refund text with
 * no click handler; the base class still loads the order detail.
 */
package com.galdefen.platform.fragment.SubjectOrderFragment;

import com.galdefen.platform.R;

public class AppointmentCanceledApplyedRefunding extends AppointmentBaseFragment {

    @Override
    protected int getFragmentLayout() {
        return R.layout.fragment_appointment_button_one;
    }



    @Override
    protected void initSet() {
        holder.stateImage.setImageResource(R.drawable.order_step_four);
        holder.button1.setText(R.string.applyed_canceled_seller_and_waitting_refund);
    }

}
