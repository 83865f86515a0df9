/*
 * Rejects a subject order: it titles the base reason screen with the refuse prompt and sends the
 * entered reason for the base screen's order id through an OrderReasonActionReject.
 */
package com.galdefen.platform.activity.subject_order;

import com.galdefen.library.widget.EditPromptText;
import com.galdefen.platform.R;
import com.galdefen.platform.action.OrderReasonActionBase;
import com.galdefen.platform.action.OrderReasonActionReject;

public class SubjectOrderRejectActivity extends BaseOrderCancelActivity {
    private OrderReasonActionBase mAction;

    public SubjectOrderRejectActivity() {
        super();
        // Built in the constructor, before onCreate, with this activity passed in, so it exists
        // before any click.
        mAction = new OrderReasonActionReject(SubjectOrderRejectActivity.this);
    }

    @Override
    public void initViews() {
        super.initViews();
        // Uses the same prompt string as the refund-refused screen.
        setData(titltText, R.string.input_reason_of_refuse);
    }

    @Override
    protected void clickCancelButton(String orderId, EditPromptText reasonEdit) {
        try {
            mAction.request(orderId, reasonEdit.getText().toString());
        } catch (Exception e) {
            e.printStackTrace();
            // Unlike the sibling screens, the toast shows the exception's message rather than the
            // exception itself.
            showToast(e.getMessage());
        }
    }
}
