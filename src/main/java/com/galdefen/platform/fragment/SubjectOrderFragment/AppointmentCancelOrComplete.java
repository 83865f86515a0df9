/*
 * Step-four screen where one button opens the cancel-order activity and the other sends a
 * complete-order request for the current order. A successful completion sets RESULT_OK on the host
 * activity and closes it, so whoever started that activity for a result learns of the completion.
 */
package com.galdefen.platform.fragment.SubjectOrderFragment;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.galdefen.base.net.IResponseListener;
import com.galdefen.platform.R;
import com.galdefen.platform.activity.subject_order.SubjectOrderCancelActivity;
import com.galdefen.platform.bean.OrderStatusSubjectResponse;
import com.galdefen.platform.util.ShowErrMsgResponseListener;

import java.util.HashMap;
import java.util.Map;

public class AppointmentCancelOrComplete extends AppointmentBaseFragment {

    @Override
    protected int getFragmentLayout() {
        return R.layout.fragment_appointment_button_two;
    }

    @Override
    protected void initSet() {
        holder.stateImage.setImageResource(R.drawable.order_step_four);
        setData(holder.button1, R.string.cancel_appointment);

        // The host activity starts the cancel screen, so its result reaches the activity's
        // onActivityResult.
        holder.button1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Bundle bundle = new Bundle();
                bundle.putString("orderId",orderId);
                Intent intent = new Intent(getActivity(), SubjectOrderCancelActivity.class);
                intent.putExtras(bundle);
                getActivity().startActivityForResult(intent, 1008);
            }
        });

        setData(holder.button2, R.string.complete_appointment);
        holder.button2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Every tap sends a new complete request, so repeated taps send repeated requests.
                request(initCompleteMap(),initCompleteListener());
            }
        });
    }
    private IResponseListener initCompleteListener() {
        // Only success is overridden here; other outcomes are handled by
        // ShowErrMsgResponseListener, and this class adds nothing for them.
        ShowErrMsgResponseListener<OrderStatusSubjectResponse> responseListener = new ShowErrMsgResponseListener<OrderStatusSubjectResponse>(getActivity()){
            @Override
            public void onResponseSuccess(OrderStatusSubjectResponse bean) {
                super.onResponseSuccess(bean);
                AppointmentCancelOrComplete.this.getActivity().setIntent(AppointmentCancelOrComplete.this.getActivity().getIntent());
                // RESULT_OK is set before finish so that the caller of the host activity receives
                // it when the activity closes.
                AppointmentCancelOrComplete.this.getActivity().setResult(Activity.RESULT_OK);
                AppointmentCancelOrComplete.this.getActivity().finish();
            }
        };

        return responseListener;
    }
    private Map<String, Object> initCompleteMap() {
        Map<String, Object> params = new HashMap<String, Object>();
        // The completion path is fixed to the seller endpoint whatever isSeller holds.
        params.put("path", "/Subject/Order/Complete/Seller");
        params.put("orderId", orderId);
        return params;
    }

}
