/*
 * Collects a reason for an order and sends it either as a refund or as a complaint. The order id
 * and the price text come from the intent extras; the price is shown as given, and an image's
 * selected state mirrors isRefund. Tapping the refund row flips isRefund. The post button sends
 * the reason text through mRefundAction or mComplaintAction according to that flag. Both actions
 * are built in initDataFromIntent, before any click.
 */
package com.galdefen.platform.activity.subject_order;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.galdefen.base.activity.BaseActivity;
import com.galdefen.base.bean.SimpleResponse;
import com.galdefen.library.widget.EditPromptText;
import com.galdefen.platform.R;
import com.galdefen.platform.action.OrderReasonActionBase;
import com.galdefen.platform.action.OrderReasonActionComplaint;
import com.galdefen.platform.action.OrderReasonActionRefund;

import java.util.Map;

/**
 * 退款界面
 */
public class OrderRefundActivity extends BaseActivity<SimpleResponse> {

    /**
     * 订单id,退款金额
     */
    public static final String BUNDLE_KEY_ORDER_ID = "orderId";
    /**
     * Read with getString, so the caller must store the price as a String; it is shown without
     * formatting.
     */
    public static final String BUNDLE_KEY_REFUND_PRICE = "price";

    private String orderId;
    private String price;
    private EditPromptText reasonEdit;
    private TextView moneyText;
    private ImageView payImage;
    /**
     * true sends a refund request and false sends a complaint. It starts as refund and is flipped
     * by the refund row.
     */
    private boolean isRefund = true;
    private OrderReasonActionBase mComplaintAction;
    private OrderReasonActionBase mRefundAction;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Uses the complaint layout; every view id in this class comes from it.
        setContentView(R.layout.activity_order_complain);
    }

    @Override
    public void findViewById() {
        reasonEdit = (EditPromptText) findViewById(R.id.reason_edit_activity_appointment_complaint);
        moneyText = (TextView) findViewById(R.id.money_text_activity_appointment_complaint);
        payImage = (ImageView) findViewById(R.id.pay_image_activity_appointment_complaint);
    }

    @Override
    public Map<String, Object> getMainParams() {
        return null;
    }

    @Override
    public void initDataFromIntent() {
        Bundle bundle = getIntent().getExtras();
        orderId = bundle.getString(BUNDLE_KEY_ORDER_ID);
        price = bundle.getString(BUNDLE_KEY_REFUND_PRICE);
        mComplaintAction = new OrderReasonActionComplaint(OrderRefundActivity.this);
        mRefundAction = new OrderReasonActionRefund(OrderRefundActivity.this);
    }

    @Override
    public void initViews() {
        moneyText.setText(price);
        // Sets the image's initial selected state so the user can see which request the post
        // button will send.
        payImage.setSelected(isRefund);
    }

    @Override
    public void initViews(SimpleResponse simpleResponse) {

    }

    @Override
    public void onMyClick(View view) {
        switch (view.getId()) {
            case R.id.refund_layout_activity_appointment_complaint:
                // Each tap inverts the choice, so taps alternate between complaint and refund.
                isRefund = !isRefund;
                payImage.setSelected(isRefund);
                break;
            case R.id.post_button_activity_appointment_complaint:
                try {
                    // The reason text is read at click time. A failure in either request is only
                    // printed.
                    if (isRefund)
                        mRefundAction.request(orderId, reasonEdit.getText().toString());
                    else
                        mComplaintAction.request(orderId, reasonEdit.getText().toString());
                } catch (Exception e) {
                    e.printStackTrace();
                }

                break;
        }
    }

    @Override
    public void onBackPressed() {
        setResult(RESULT_CANCELED);
        super.onBackPressed();
    }
}
