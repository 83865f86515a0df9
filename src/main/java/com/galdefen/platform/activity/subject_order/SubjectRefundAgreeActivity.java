/*
 * Agrees to a refund on a subject order: it titles the base reason screen with the agree prompt
 * and sends the entered text for the base screen's order id through an
 * OrderReasonActionRefundAgree.
 */
package com.galdefen.platform.activity.subject_order;

import com.galdefen.library.widget.EditPromptText;
import com.galdefen.platform.R;
import com.galdefen.platform.action.OrderReasonActionBase;
import com.galdefen.platform.action.OrderReasonActionRefundAgree;

public class SubjectRefundAgreeActivity extends BaseOrderCancelActivity {
    private OrderReasonActionBase mAction;

    public SubjectRefundAgreeActivity() {
        super();
        // Built in the constructor, before onCreate, with this activity passed in, so it exists
        // before any click.
        mAction = new OrderReasonActionRefundAgree(SubjectRefundAgreeActivity.this);
    }

    @Override
    public void initViews() {
        super.initViews();
        setData(titltText, R.string.input_reason_of_agree);
    }

    @Override
    protected void clickCancelButton(String orderId, EditPromptText reasonEdit) {
        // The text is read when the button is tapped; a failed request is printed and the
        // exception is shown in a toast.
        try {
            mAction.request(orderId, reasonEdit.getText().toString());
        } catch (Exception e) {
            e.printStackTrace();
            showToast(e);
        }
    }
}
