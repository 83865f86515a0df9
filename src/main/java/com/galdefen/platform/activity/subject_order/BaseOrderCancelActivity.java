/*
 * Shared screen for entering a reason against an order. It inflates the reason layout, binds the
 * title text and the reason editor, and reads the order id from the launching intent. When the
 * post button is tapped, it passes the id and the editor to the subclass's clickCancelButton. It
 * loads nothing up front, and backing out reports RESULT_CANCELED to the caller.
 */
package com.galdefen.platform.activity.subject_order;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.galdefen.base.activity.BaseActivity;
import com.galdefen.base.bean.IResponseSuccess;
import com.galdefen.library.widget.EditPromptText;
import com.galdefen.platform.R;

import java.util.Map;

/**
 * Subclasses set the title text in initViews and supply the request in clickCancelButton. The
 * subclasses in this package extend this class without a type argument.
 */
public abstract class BaseOrderCancelActivity<T extends IResponseSuccess> extends BaseActivity<T> {

    /**
     * 订单id
     */
    public static final String BUNDLE_KEY_ORDER_ID = "orderId";

    protected String orderId;
    protected TextView titltText;
    protected EditPromptText reasonEdit;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_order_cancel);
    }

    @Override
    public void findViewById() {
        titltText = (TextView) findViewById(R.id.title_text_activity_button_reason);
        reasonEdit = (EditPromptText) findViewById(R.id.reason_edit_activity_button_reason);
    }

    @Override
    public void initDataFromIntent() {
        Bundle bundle = getIntent().getExtras();
        // The id is stored once here and passed unchanged to clickCancelButton on every post.
        orderId = bundle.getString(BUNDLE_KEY_ORDER_ID);
    }

    @Override
    public Map<String, Object> getMainParams() {
        return null;
    }

    @Override
    public void initViews() {
    }

    @Override
    public void initViews(T t) {

    }

    @Override
    public void onMyClick(View view) {
        switch (view.getId()) {
            case R.id.post_button_activity_button_reason:
                clickCancelButton(orderId,reasonEdit);
                break;
        }
    }

    /**
     * Receives the editor itself rather than its text, so the subclass reads the reason at click
     * time and chooses which request to send.
     */
    protected abstract void clickCancelButton(String orderId, EditPromptText reasonEdit);

    @Override
    public void onBackPressed() {
        // The result is set before super so it is already in place when the activity finishes.
        setResult(RESULT_CANCELED);
        super.onBackPressed();
    }
}
