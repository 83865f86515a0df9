/*
 * Display-only step-four screen: its single button shows the canceled label and gets no click
 * handler, while the base class still loads and binds the order detail.
 */
package com.galdefen.platform.fragment.SubjectOrderFragment;

import android.view.View;

import com.galdefen.platform.R;
import com.galdefen.platform.viewholder.AppointmentOrderDetailViewHolder;

public class AppointmentCanceledApplyed extends AppointmentBaseFragment {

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
        holder.stateImage.setImageResource(R.drawable.order_step_four);
        holder.button1.setText(R.string.appointment_canceled);
    }

}
