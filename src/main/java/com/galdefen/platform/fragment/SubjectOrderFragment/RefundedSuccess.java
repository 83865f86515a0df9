/*
 * Shows step four with a single button stating the refund has been made. It builds its own view
 * holder in initView, and the button has no click action.
 */
package com.galdefen.platform.fragment.SubjectOrderFragment;

import android.view.View;

import com.galdefen.platform.R;
import com.galdefen.platform.viewholder.AppointmentOrderDetailViewHolder;

/**
 * 退款成功
 */
public class RefundedSuccess extends AppointmentBaseFragment {
    @Override
    protected int getFragmentLayout() {
        return R.layout.fragment_appointment_button_one;
    }

    @Override
    protected void initView(View view) {
        // initSet depends on this holder already holding stateImage and button1 from the inflated
        // layout.
        holder = new AppointmentOrderDetailViewHolder(view);
    }

    @Override
    protected void initSet() {
        holder.stateImage.setImageResource(R.drawable.order_step_four);
        holder.button1.setText(R.string.refunded);
    }
}
