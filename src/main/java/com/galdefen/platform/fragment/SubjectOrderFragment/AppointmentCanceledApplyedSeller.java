/*
 * Display-only step-two screen whose single button shows the seller-side cancellation text with no
 * click handler; the base class loads the order detail.
 */
package com.galdefen.platform.fragment.SubjectOrderFragment;

import com.galdefen.platform.R;

public class AppointmentCanceledApplyedSeller extends AppointmentBaseFragment {

    @Override
    protected int getFragmentLayout() {
        return R.layout.fragment_appointment_button_one;
    }



    @Override
    protected void initSet() {
        holder.stateImage.setImageResource(R.drawable.order_step_two);
        holder.button1.setText(R.string.applyed_canceled_seller);
    }


}
