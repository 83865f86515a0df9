/*
 * Shows a service chosen on an earlier screen and submits it as an order together with the user's
 * remark. initDataFromIntent copies the intent extras into fields, and initViews writes the
 * display values into the text views through mAction.setData. The submit click sends snapshotNo,
 * the category and type IDs, locationNo, the price and the remark to mAction.submitOrder.
 * startOrderDetailActivity opens the detail screen for a given order ID.
 */
package com.galdefen.platform.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.galdefen.base.activity.BaseActivity;
import com.galdefen.base.util.Log;
import com.galdefen.platform.R;
import com.galdefen.platform.action.IEnterpriseServiceOrderSubmitAction;
import com.galdefen.platform.action.IEnterpriseServiceOrderSubmitActionImpl;
import com.galdefen.platform.bean.EnterpriseServiceDetailResponse;
import com.galdefen.platform.bean.EnterpriseServiceOrderSubmitResponse;

import java.util.Map;

public class EnterpriseServiceOrderSubmitActivity extends BaseActivity<EnterpriseServiceOrderSubmitResponse> {
	IEnterpriseServiceOrderSubmitAction mAction = new IEnterpriseServiceOrderSubmitActionImpl(this);
	/**
	 * These IDs default to 1 and are overwritten in initDataFromIntent, which falls back to 1
	 * again when an extra is missing.
	 */
	int categoryID = 1;
	int typeID= 1;
	int cityID= 1;
	int districtID = 1;
	EnterpriseServiceDetailResponse bean;
	private TextView mTypeNameTextView;
	private EditText mRemarkEditText;
	private Button mSubmitButton;
	private TextView mServiceNoteTextView;
	private TextView mPriceTextView;
	private TextView mAddressTextView;
	private TextView mServieTimeTextView;
	private TextView mCategoryNameTextView;
	String remarks;
	String snapshotNo;
	/**
	 * 下一步需要传递的数据
	 */
	public static final String EXTRA_SNAPSHOTNO = "snapshotNo";
	/**
	 * Callers must use these exact keys when launching this screen, because a value put under any
	 * other key is not read.
	 */
	public static final String EXTRA_CATEGORYID = "categoryID";
	public static final String EXTRA_TYPEID = "typeID";
	public static final String EXTRA_PRICE = "price";
	public static final String EXTRA_LOCATIONNO = "locationNo";
	public static final String EXTRA_ADDRESS = "address";
	public static final String EXTRA_TYPENAME = "typeName";
	public static final String EXTRA_SERVICENOTE = "servicenote";
	public static final String EXTRA_SYNOPSIS = "synopsis";
	public static final String EXTRA_CATEGORYNAME = "categoryName";
	/**
	 * getDoubleExtra uses the same 100000 when the price extra is absent.
	 */
	double price = 100000;
	private String locationNo;
	private String address;
	private String typeName;
	private String serviceNote;
	private String synopsis;
	private String categoryName;
	private Bundle extras;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_enterprise_service_order_submit);
	}

	@Override
	public void findViewById() {
		mSubmitButton = (Button)findViewById(R.id.submitButton_activity_enterprise_service_order_submit);
		mServieTimeTextView = (TextView)findViewById(R.id.servieTimeTextView_activity_enterprise_service_order_submit);
		mRemarkEditText = (EditText)findViewById(R.id.remarkEditText_activity_enterprise_service_order_submit);
		mServiceNoteTextView = (TextView)findViewById(R.id.serviceNoteTextView_activity_enterprise_service_order_submit);
		mPriceTextView = (TextView)findViewById(R.id.priceTextView_activity_enterprise_service_order_submit);
		mAddressTextView = (TextView)findViewById(R.id.addressTextView_activity_enterprise_service_order_submit);
		mTypeNameTextView = (TextView)findViewById(R.id.typeNameTextView_activity_enterprise_service_order_submit);
		mCategoryNameTextView = (TextView)findViewById(R.id.mCategoryNameTextView_activity_enterprise_service_order_submit);
	}

	@Override
	public void initDataFromIntent() {
		snapshotNo = getIntent().getStringExtra(EXTRA_SNAPSHOTNO);
		categoryID = getIntent().getIntExtra(EXTRA_CATEGORYID,1);
		typeID = getIntent().getIntExtra(EXTRA_TYPEID,1);
		price = getIntent().getDoubleExtra(EXTRA_PRICE,100000);
		locationNo = getIntent().getStringExtra(EXTRA_LOCATIONNO);
		address = getIntent().getStringExtra(EXTRA_ADDRESS);
		snapshotNo = getIntent().getStringExtra(EXTRA_SNAPSHOTNO);
		typeName = getIntent().getStringExtra(EXTRA_TYPENAME);
		synopsis = getIntent().getStringExtra(EXTRA_SYNOPSIS);
		serviceNote = getIntent().getStringExtra(EXTRA_SERVICENOTE);
		categoryName = getIntent().getStringExtra(EXTRA_CATEGORYNAME);
	}

	@Override
	public Map<String, Object> getMainParams() {
		return null;
	}

	@Override
	public void initViews() {
		// Needs findViewById to have found the views and initDataFromIntent to have filled the
		// fields. The price is formatted to two decimals, so 88 becomes "¥ 88.00/次" and the
		// default becomes "¥ 100000.00/次".
		mAction.setData(mCategoryNameTextView, categoryName);
		mAction.setData(mTypeNameTextView, typeName);
		mAction.setData(mPriceTextView,String.format("¥ %.2f/次", price));
		mAction.setData(mServiceNoteTextView, serviceNote);
		mAction.setData(mAddressTextView, address);
	}

	@Override
	public void initViews(EnterpriseServiceOrderSubmitResponse bean) {

	}

	@Override
	public void onMyClick(View v) {
		switch (v.getId()) {
			case R.id.submitButton_activity_enterprise_service_order_submit:{
				// The remark is read at click time, so every edit made before the press is
				// included; an empty field gives an empty string.
				remarks = mRemarkEditText.getText().toString();
				mAction.submitOrder(snapshotNo, categoryID, typeID, locationNo,  price, remarks);
				break;
			}
		}
	}

	public void startOrderDetailActivity(String orderId){
		// The order ID travels under the literal key "orderID". The intent is built with the
		// application context but started from this activity.
		Intent applyIntent = new Intent(getApplicationContext(), EnterpriseServiceOrderDetailActivity.class);
		Log.d(TAG, "startOrderDetailActivity: orderId：" + orderId);
		applyIntent.putExtra("orderID", orderId);
		startActivity(applyIntent);
	}

	@Override
	public void initTestData() {
		// Passes a default-constructed response with no fields set to setMainData.
		EnterpriseServiceOrderSubmitResponse bean = new EnterpriseServiceOrderSubmitResponse();
		setMainData(bean);
	}
}
