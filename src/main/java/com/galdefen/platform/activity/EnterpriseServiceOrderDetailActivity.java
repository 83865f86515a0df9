/*
 * Shows the buyer-side details of one enterprise service order. The order and batch IDs come from
 * the intent and are used to build the action object. getMainParams supplies the request path and
 * order ID, and the response arrives in initViews(bean), which fills the text fields and passes
 * the order status and the two bottom buttons to the action object. A RESULT_OK from any child
 * screen reloads the order through requestMain, and finish always reports RESULT_OK to the caller.
 */
package com.galdefen.platform.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.galdefen.base.activity.BaseActivity;
import com.galdefen.base.util.Log;
import com.galdefen.platform.R;
import com.galdefen.platform.action.IEnterpriseServiceOrderDetailAction;
import com.galdefen.platform.action.IEnterpriseServiceOrderDetailActionImpl;
import com.galdefen.platform.bean.EnterpriseServiceOrderDetailResponse;
import com.galdefen.platform.util.TimeUtils;

import java.util.HashMap;
import java.util.Map;

public class EnterpriseServiceOrderDetailActivity extends BaseActivity<EnterpriseServiceOrderDetailResponse> {
    /**
     * Intent extra keys; both IDs are handed to the action object, but only orderID goes into the
     * request parameters.
     */
    public static final String EXTRA_BATCHORDERID = "batchOrderID";
    public static final String EXTRA_ORDERID = "orderID";
    private TextView mCategoryNameTextView;
    private TextView mPayTypeTextView;
    private TextView mOrderTimeTextView;
    private TextView mOrderNoTextView;
    private TextView mServieTimeTextView;
    private EditText mRemarkEditText;
    private TextView mServiceNoteTextView;
    private TextView mPriceTextView;
    private TextView mAddressTextView;
    private TextView mTypeNameTextView;
    private Button mLeftButton;
    private Button mRightButton;
    private LinearLayout mBottomlayout;
    private LinearLayout mBodycontententerpriseserviceorderdetail;
    private WebView mWebView;
    private TextView mSynopsisTextView;
    String batchOrderID;
    String orderID;
    EnterpriseServiceOrderDetailResponse mOrderDetail;
    IEnterpriseServiceOrderDetailAction mAction;
    private Button mPayButton;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_enterprise_service_order_detail);
    }

    @Override
    public void findViewById() {

        mCategoryNameTextView = (TextView) findViewById(R.id.categoryNameTextView_activity_enterprise_service_order_detail);
        mPayTypeTextView = (TextView) findViewById(R.id.payTypeTextView_activity_enterprise_service_order_detail);
        mOrderTimeTextView = (TextView) findViewById(R.id.orderTimeTextView_activity_enterprise_service_order_detail);
        mOrderNoTextView = (TextView) findViewById(R.id.orderNoTextView_activity_enterprise_service_order_detail);
        mServieTimeTextView = (TextView) findViewById(R.id.servieTimeTextView_activity_enterprise_service_order_detail);
        mRemarkEditText = (EditText) findViewById(R.id.remarkEditText_activity_enterprise_service_order_detail);
        mServiceNoteTextView = (TextView) findViewById(R.id.serviceNoteTextView_activity_enterprise_service_order_detail);
        mPriceTextView = (TextView) findViewById(R.id.priceTextView_activity_enterprise_service_order_detail);
        mAddressTextView = (TextView) findViewById(R.id.addressTextView_activity_enterprise_service_order_detail);
        mTypeNameTextView = (TextView) findViewById(R.id.typeNameTextView_activity_enterprise_service_order_detail);

        mRightButton = (Button) findViewById(R.id.rightButton_activity_enterprise_service_order_detail);
        mLeftButton = (Button) findViewById(R.id.leftButton_activity_enterprise_service_detail);

    }

    @Override
    public void initDataFromIntent() {
        batchOrderID = getIntent().getStringExtra(EXTRA_BATCHORDERID);
        orderID = getIntent().getStringExtra(EXTRA_ORDERID);
        // Built here, before any response arrives, because initViews(bean) calls it to set up the
        // bottom buttons.
        mAction = new IEnterpriseServiceOrderDetailActionImpl(this, batchOrderID, orderID);
    }

    @Override
    public Map<String, Object> getMainParams() {
        Map<String, Object> map = new HashMap<String, Object>();
        map.clear();
        // The request targets the buyer order endpoint path with only the order ID; batchOrderID
        // is not sent.
        map.put("path", "/Entsvc/Order/Get/Buyer");
        map.put("orderID", orderID);
        return map;
    }

    @Override
    public void initViews() {

    }

    @Override
    public void initViews(EnterpriseServiceOrderDetailResponse bean) {
        // Kept so the loaded response stays available after the view is filled.
        mOrderDetail = bean;
        Log.i("TAG", "EnterpriseServiceOrderDetailActivity.initViews: bean=" + bean);
        setData(mCategoryNameTextView, bean.getOrderName());
        // Shows the price with two decimals per service use; for example, a price of 12.5 renders
        // as ¥ 12.50/次.
        setData(mPriceTextView, String.format("¥ %.2f/次", bean.getPriceNumber()));
        setData(mRemarkEditText, bean.getRemarks());
        setData(mOrderNoTextView, bean.getOrderID());
        TimeUtils.DateTime date = new TimeUtils.DateTime();
        // The numeric creation timestamp is turned into display text by TimeUtils before it is
        // shown.
        String dateStr = date.getStrFormat1ByTimeStample(bean.getCreateTime());
        setData(mOrderTimeTextView, dateStr);
        setData(mPayTypeTextView, bean.getPayMethodName());
        // The action object configures the left and right buttons from the numeric order status.
        mAction.changeBottomButtonState(bean.getOrderStatusNumber(), mLeftButton, mRightButton);

    }

    @Override
    public void onMyClick(View v) {

    }

    @Override
    public void initTestData() {
        // Feeds an empty response through setMainData, so the screen can be filled without a
        // network request.
        EnterpriseServiceOrderDetailResponse response = new EnterpriseServiceOrderDetailResponse();
        setMainData(response);
    };

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only resultCode is checked, so RESULT_OK from any launched screen triggers a fresh main
        // request, whatever the requestCode.
        switch (resultCode) {
        case RESULT_OK:
            requestMain();
            break;

        default:
            break;
        }
    }

    @Override
    public void finish() {
        // Every exit, including the back key, reports RESULT_OK, so the caller can always refresh
        // its order list.
        setResult(RESULT_OK);
        super.finish();
    }
}
