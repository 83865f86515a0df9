/*
 * Refuses a refund on a subject order: it titles the base reason screen with the refuse prompt and
 * sends the entered reason for the base screen's order id through an
 * OrderReasonActionRefundRefused.
 */
package com.galdefen.platform.activity.subject_order;

import com.galdefen.library.widget.EditPromptText;
import com.galdefen.platform.R;
import com.galdefen.platform.action.OrderReasonActionBase;
import com.galdefen.platform.action.OrderReasonActionRefundRefused;

public class SubjectRefundRefusedActivity extends BaseOrderCancelActivity {
    private OrderReasonActionBase mAction;

    public SubjectRefundRefusedActivity() {
        super();
        // Built in the constructor, before onCreate, with this activity passed in, so it is ready
        // before the post button can be tapped.
        mAction = new OrderReasonActionRefundRefused(SubjectRefundRefusedActivity.this);
    }

    @Override
    public void initViews() {
        super.initViews();
        setData(titltText, R.string.input_reason_of_refuse);
    }

    @Override
    protected void clickCancelButton(String orderId, EditPromptText reasonEdit) {
        // The reason is read when the button is tapped; a failed request is printed and the
        // exception is shown in a toast.
        try {
            mAction.request(orderId, reasonEdit.getText().toString());
        } catch (Exception e) {
            e.printStackTrace();
            showToast(e);
        }
    }
}
