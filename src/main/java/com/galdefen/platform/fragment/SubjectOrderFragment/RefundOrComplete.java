/*
 * Shows step four with two buttons: one to request a refund and one for the buyer to confirm the
 * order is complete. The refund button opens OrderRefundActivity and waits for its result. The
 * confirm button posts the completion request, and on success the hosting activity ends with
 * RESULT_OK.
 */
package com.galdefen.platform.fragment.SubjectOrderFragment;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.galdefen.base.net.IResponseListener;
import com.galdefen.base.util.Log;
import com.galdefen.platform.R;
import com.galdefen.platform.activity.subject_order.OrderRefundActivity;
import com.galdefen.platform.bean.OrderStatusSubjectResponse;
import com.galdefen.platform.util.ShowErrMsgResponseListener;

import java.util.HashMap;
import java.util.Map;

/**
 * 步骤4 退款或完成
 */
public class RefundOrComplete extends AppointmentBaseFragment {

    @Override
    protected int getFragmentLayout() {
        return R.layout.fragment_appointment_button_two;
    }

    @Override
    protected void initSet() {
        holder.stateImage.setImageResource(R.drawable.order_step_four);
        // The first button's label is applied through setData rather than setText directly.
        setData(holder.button1, R.string.refund);
        holder.button1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Bundle bundle = new Bundle();
                bundle.putString("orderId", orderId);
                Intent intent = new Intent(getActivity(), OrderRefundActivity.class);
                intent.putExtras(bundle);
                // Unlike the sibling screens, this is started from the fragment itself with
                // request code 1007, so the fragment's own onActivityResult receives the result.
                startActivityForResult(intent, 1007);
            }
        });
        holder.button2.setText(getResources().getString(R.string.confirm_complete));
        holder.button2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                request(initConfirmMap(), initConfirmListener());
            }
        });
    }

    /**
     * On success, shows the returned status name, reports RESULT_OK to whoever started the host
     * activity, and finishes it.
     */
    private IResponseListener initConfirmListener() {
        IResponseListener listener = new ShowErrMsgResponseListener<OrderStatusSubjectResponse>(getActivity()) {
            @Override
            public void onResponse(String response) {
                super.onResponse(response);
                Log.i("TAG", "RefundOrComplete.onResponse: " + response);
            }

            @Override
            public void onResponseSuccess(OrderStatusSubjectResponse bean) {
                super.onResponseSuccess(bean);
                showToast(bean.getOrderStatusName());
                getActivity().setResult(Activity.RESULT_OK);
                getActivity().finish();
            }
        };
        return listener;
    }

    /**
     * Completion needs only the order id alongside the endpoint path.
     */
    private Map<String, Object> initConfirmMap() {
        Map<String, Object> map = new HashMap<String, Object>();
        map.put("path", "/Subject/Order/Complete/Buyer");
        map.put("orderId", orderId);
        return map;
    }
}
