/*
 * Step-two screen for answering an appointment: one button opens the reject activity for the
 * order, and the other sends a confirm request with agree set to true. A successful confirmation
 * sets RESULT_OK on the host activity and closes it. Refusal is handled by the reject activity,
 * whose result goes back to the host activity.
 */
package com.galdefen.platform.fragment.SubjectOrderFragment;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.galdefen.base.net.IResponseListener;
import com.galdefen.base.util.Log;
import com.galdefen.platform.R;
import com.galdefen.platform.activity.subject_order.SubjectOrderRejectActivity;
import com.galdefen.platform.bean.ExpertSubjectOrderConfirmResponse;
import com.galdefen.platform.util.ShowErrMsgResponseListener;

import java.util.HashMap;
import java.util.Map;

public class AppointmentRefuseOrAgree extends AppointmentBaseFragment {

    @Override
    protected int getFragmentLayout() {
        Log.i("TAG", "AppointmentExpertConfirm.getFragmentLayout: ");
        return R.layout.fragment_appointment_button_two;
    }

    @Override
    protected void initSet() {
        holder.stateImage.setImageResource(R.drawable.order_step_two);
        holder.button1.setText(R.string.refuse_appointment);
        holder.button1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                clickCancelButton();
            }
        });
        holder.button2.setText(R.string.agree_appointment);
        holder.button2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                clickConfirmButton();
            }
        });
    }

    /**
     * Starts the reject screen through the host activity with request code 1017, so the outcome
     * reaches the activity's onActivityResult rather than this fragment's.
     */
    private void clickCancelButton() {
        Bundle bundle = new Bundle();
        bundle.putString("orderId", orderId);
        Intent intent = new Intent(getActivity(), SubjectOrderRejectActivity.class);
        intent.putExtras(bundle);
        getActivity().startActivityForResult(intent, 1017);
    }

    private void clickConfirmButton() {
        // Each call sends a fresh confirm request, so repeated taps send repeated confirmations.
        request(initConfirmMap(),initConfirmListener());
    }

    private IResponseListener initConfirmListener() {
        // onResponse only logs the raw body; success closes the host activity with RESULT_OK, and
        // other outcomes are left to ShowErrMsgResponseListener.
        ShowErrMsgResponseListener<ExpertSubjectOrderConfirmResponse> responseListener = new ShowErrMsgResponseListener<ExpertSubjectOrderConfirmResponse>(getActivity()) {
            @Override
            public void onResponse(String response) {
                super.onResponse(response);
                Log.i("TAG", "AppointmentExpertConfirm.onResponse: "+response);
            }

            @Override
            public void onResponseSuccess(ExpertSubjectOrderConfirmResponse bean) {
                super.onResponseSuccess(bean);
                AppointmentRefuseOrAgree.this.getActivity().setResult(Activity.RESULT_OK);
                AppointmentRefuseOrAgree.this.getActivity().finish();
            }
        };

        return responseListener;
    }

    private Map<String, Object> initConfirmMap() {
        Map<String, Object> param = new HashMap<String, Object>();
        param.put("path", "/Subject/Order/Confirm");
        param.put("orderId", orderId);
        // Always true here, because this request only accepts the appointment; refusal goes
        // through SubjectOrderRejectActivity instead.
        param.put("agree", true);
        return param;
    }
}
