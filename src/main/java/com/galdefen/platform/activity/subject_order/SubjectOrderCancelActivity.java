/*
 * Cancels a subject order: it titles the base reason screen with the cancel prompt and sends the
 * entered reason for the base screen's order id through an OrderReasonActionCancel.
 */
package com.galdefen.platform.activity.subject_order;

import com.galdefen.library.widget.EditPromptText;
import com.galdefen.platform.R;
import com.galdefen.platform.action.OrderReasonActionBase;
import com.galdefen.platform.action.OrderReasonActionCancel;

public class SubjectOrderCancelActivity extends BaseOrderCancelActivity {
    private OrderReasonActionBase mAction;

    public SubjectOrderCancelActivity() {
        super();
        // The action is created in the constructor, before onCreate, with this activity passed in,
        // so it exists before any click.
        mAction = new OrderReasonActionCancel(SubjectOrderCancelActivity.this);
    }

    @Override
    public void initViews() {
        super.initViews();
        setData(titltText, R.string.input_reason_of_cancel);
    }

    @Override
    protected void clickCancelButton(String orderId, EditPromptText reasonEdit) {
        // A failed request is printed and the exception is shown in a toast.
        try {
            mAction.request(orderId, reasonEdit.getText().toString());
        } catch (Exception e) {
            e.printStackTrace();
            showToast(e);
        }
    }
}
