/*
 * Shows step four as waiting for the buyer to confirm completion, with a single button labelled
 * accordingly and no click action.
 */
package com.galdefen.platform.fragment.SubjectOrderFragment;

import com.galdefen.platform.R;

/**
 * 等待买家确认完成
 */
public class CompleteBuyerConfirmWaite extends AppointmentBaseFragment {
    @Override
    protected int getFragmentLayout() {
        return R.layout.fragment_appointment_button_one;
    }

    @Override
    protected void initSet() {
        holder.stateImage.setImageResource(R.drawable.order_step_four);
        holder.button1.setText(R.string.waitting_complete);
    }
}
