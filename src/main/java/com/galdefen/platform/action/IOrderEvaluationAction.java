/*
 * Contract for sending an order evaluation from order id, edit field, rating.
 */
package com.galdefen.platform.action;

import com.galdefen.library.widget.EditPromptText;

public interface IOrderEvaluationAction {
    void request(String mOrderId, EditPromptText mEdit, int mRating);
}
