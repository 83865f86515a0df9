/*
 * Display-only step-two screen that labels its single button as canceled and attaches no click
 * handler. It builds its holder in initView the same way the base class does, and the base class
 * then loads the detail.
 */
package com.galdefen.platform.fragment.SubjectOrderFragment;

import android.view.View;

import com.galdefen.platform.R;
import com.galdefen.platform.viewholder.AppointmentOrderDetailViewHolder;

public class AppointmentCanceledNoapply extends AppointmentBaseFragment {

    @Override
    protected int getFragmentLayout() {
        return R.layout.fragment_appointment_button_one;
    }

    @Override
    protected void initView(View view) {
        holder = new AppointmentOrderDetailViewHolder(view);
    }


    @Override
    protected void initSet() {
        holder.stateImage.setImageResource(R.drawable.order_step_two);
        holder.button1.setText(R.string.appointment_canceled);
    }


}
