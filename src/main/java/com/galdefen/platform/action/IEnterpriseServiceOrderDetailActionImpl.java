/*
 * Drives the two bottom buttons of the enterprise service order detail screen. The constructor
 * builds four click listeners bound to one batch ID and order ID, and changeBottomButtonState
 * picks each button's label, visibility and listener from the numeric order state. The pay and
 * cancel listeners open other screens with startActivityForResult under request codes 401 and 402,
 * so the hosting activity sees their results under those codes. The chat listener opens a chat
 * with the entry at index 1 of SpecialUserList.allList. The confirm listener posts an
 * acknowledgement request and closes the screen with RESULT_OK on success.
 */
package com.galdefen.platform.action;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.Button;

import com.galdefen.base.action.BaseActionImpl;
import com.galdefen.library.ease.galdefen.util.SpecialUserList;
import com.galdefen.platform.R;
import com.galdefen.platform.activity.EnterpriseServiceOrderCancelActivity;
import com.galdefen.platform.activity.EnterpriseServiceOrderDetailActivity;
import com.galdefen.platform.activity.EnterpriseServiceOrderPayActivity;
import com.galdefen.platform.activity.MessageChatActivity;
import com.galdefen.platform.bean.EnterpriseServiceOrderDetailResponse;
import com.galdefen.platform.bean.OrderStatusEntsvcResponse;
import com.galdefen.platform.util.ShowErrMsgResponseListener;

import java.util.HashMap;
import java.util.Map;

public class IEnterpriseServiceOrderDetailActionImpl extends BaseActionImpl<EnterpriseServiceOrderDetailResponse> implements IEnterpriseServiceOrderDetailAction {
    /**
     * Passed to the pay screen only; the cancel and confirm paths use orderID alone.
     */
    String batchOrderID;
    private String orderID;
    private View.OnClickListener clickOrderPayListener;
    private View.OnClickListener clickOrgServerChatListener;
    private View.OnClickListener clickOrderCancelListener;
    private View.OnClickListener clickOrderConfirmListener;

    public IEnterpriseServiceOrderDetailActionImpl(EnterpriseServiceOrderDetailActivity activity, String _batchOrderID, String _orderID) {
        super(activity);
        this.batchOrderID = _batchOrderID;
        this.orderID = _orderID;
        // The listeners read batchOrderID and orderID from the fields when clicked, not when
        // built.
        clickOrderPayListener = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The result of the pay screen comes back to mActivity under request code 401.
                Intent payIntent = new Intent(mActivity.getApplicationContext(), EnterpriseServiceOrderPayActivity.class);
                payIntent.putExtra("batchOrderID", batchOrderID);
                payIntent.putExtra("orderID", orderID);
                mActivity.startActivityForResult(payIntent, 401);

            }
        };
        clickOrgServerChatListener = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(mActivity, MessageChatActivity.class);
                // Reads the same index-1 entry three times, for the IM ID, nickname and avatar put
                // into the chat intent.
                String imId = SpecialUserList.allList.get(1).getImId();
                String imNickName = SpecialUserList.allList.get(1).getNickName();
                String avator = SpecialUserList.allList.get(1).getAvator();
                intent.putExtra("imId", imId);
                intent.putExtra("userName", imNickName);
                intent.putExtra("userAvatar", avator);
                mActivity.startActivity(intent);
            }
        };
        clickOrderCancelListener = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent cancleIntent = new Intent(mActivity.getApplicationContext(), EnterpriseServiceOrderCancelActivity.class);
                // The extra key here is "orderId" with a lower-case d, unlike the "orderID" key
                // given to the pay screen; this screen's result comes back under request code 402.
                cancleIntent.putExtra("orderId", orderID);
                mActivity.startActivityForResult(cancleIntent, 402);
            }
        };
        /****************确认完成Listener************/
        final Map<String, Object> confimMap = new HashMap<>();
        // The map is built once in the constructor with the orderID known then, and the same map
        // is sent on every click of the confirm button.
        confimMap.put("path", "/Entsvc/Order/Ack");
        confimMap.put("orderID", orderID);
        // On success it toasts the status name from the response, returns RESULT_OK to the caller
        // and finishes the detail screen; other outcomes are left to ShowErrMsgResponseListener.
        final ShowErrMsgResponseListener<OrderStatusEntsvcResponse> confirmListener = new ShowErrMsgResponseListener<OrderStatusEntsvcResponse>(mActivity){
            @Override
            public void onResponseSuccess(OrderStatusEntsvcResponse bean) {
                super.onResponseSuccess(bean);
                showToast(bean.getOrderStatusName());
                mActivity.setResult(Activity.RESULT_OK);
                mActivity.finish();
            }
        };
        clickOrderConfirmListener = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                request(confimMap,confirmListener);
            }
        };
    }

    @Override
    public void changeBottomButtonState(int orderState, Button leftButton, Button rightButton) {
        switch (orderState) {
            case 1:
                setBottomButton(leftButton, R.string.cancel_serve, true, clickOrderCancelListener);
                setBottomButton(rightButton, R.string.pay, true, clickOrderPayListener);
                break;
            case 2:
                setBottomButton(leftButton, null, false, null);
                setBottomButton(rightButton, R.string.payed_waite_confirm, true, null);
                break;
            case 3:
                setBottomButton(leftButton, R.string.cancel_serve, true, clickOrderCancelListener);
                setBottomButton(rightButton, R.string.connect_org_server, true, clickOrgServerChatListener);
                break;
            case 4:
                setBottomButton(leftButton, R.string.have_started_service, true, null);
                setBottomButton(rightButton, R.string.connect_org_server, true, clickOrgServerChatListener);
                break;
            case 5:
                setBottomButton(leftButton, R.string.confirm_completed_service, true, clickOrderConfirmListener);
                setBottomButton(rightButton, R.string.connect_org_server, true, clickOrgServerChatListener);
                break;
            case 6:
                setBottomButton(leftButton, null, false, null);
                setBottomButton(rightButton, R.string.order_success, true, null);
                break;
            case 10:
                setBottomButton(leftButton, null, false, null);
                setBottomButton(rightButton, R.string.seller_cancel_service_and_order_close, true, null);
                break;
            case 11:
            case 12:
                setBottomButton(leftButton, R.string.connect_org_server, true, clickOrgServerChatListener);
                setBottomButton(rightButton, R.string.seller_cancel_service_and_refunding, true, null);
                break;
            case 13:
            case 23:
                setBottomButton(leftButton, null, false, null);
                setBottomButton(rightButton, R.string.refunded_success_and_order_close, true, null);
                break;
            case 14:
                setBottomButton(leftButton, R.string.refund_fail, true, null);
                setBottomButton(rightButton, R.string.connect_org_server, true, clickOrgServerChatListener);
                break;
            case 20:
                setBottomButton(leftButton, null, false, null);
                setBottomButton(rightButton, R.string.order_canceled_and_order_close, true, null);
                break;
            case 21:
            case 22:
                setBottomButton(leftButton, R.string.connect_org_server, true, clickOrgServerChatListener);
                setBottomButton(rightButton, R.string.order_canceled_and_refunding, true, null);
                break;
            case 24:
                setBottomButton(leftButton, R.string.refund_fail, true, null);
                setBottomButton(rightButton, R.string.connect_org_server, true, clickOrgServerChatListener);
                break;
            default:
                break;
        }
    }

    /**
     * A null text hides the button and leaves its listener untouched, so a listener set for an
     * earlier state stays attached while hidden. Otherwise the text, here always a string resource
     * ID, goes to setData, and a null listener clears any earlier click action so the button acts
     * as a status label.
     */
    private void setBottomButton(Button button, Object text, boolean isVisible, View.OnClickListener listener) {
        if (text == null) {
            button.setVisibility(View.GONE);
        } else {
            setData(button, text);
            button.setVisibility(isVisible ? View.VISIBLE : View.GONE);
            button.setOnClickListener(listener);
        }
    }
}
