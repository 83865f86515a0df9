/*
 * Screen shown after a successful enterprise-service order payment. onCreate inflates its layout,
 * while the view, intent and click hooks are empty, so only the layout and the test-data path have
 * any effect.
 */
package com.galdefen.platform.activity;

import android.os.Bundle;
import android.view.View;

import com.galdefen.base.activity.BaseActivity;
import com.galdefen.platform.R;
import com.galdefen.platform.action.IEnterpriceServiceOrderPaySuccessAction;
import com.galdefen.platform.action.IEnterpriceServiceOrderPaySuccessActionImpl;
import com.galdefen.platform.bean.EnterpriceServiceOrderPaySuccessResponse;

import java.util.Map;

public class EnterpriseServiceOrderPaySuccessActivity extends BaseActivity<EnterpriceServiceOrderPaySuccessResponse> {
	IEnterpriceServiceOrderPaySuccessAction mAction = new IEnterpriceServiceOrderPaySuccessActionImpl(this);

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_enterprice_service_order_pay_success);
	}
	@Override
	public void findViewById() {

	}

	@Override
	public void initDataFromIntent() {

	}

	@Override
	public Map<String, Object> getMainParams() {
		// Returns no request parameters, so nothing here identifies an order.
		return null;
	}

	@Override
	public void initViews() {

	}

	@Override
	public void initViews(EnterpriceServiceOrderPaySuccessResponse bean) {

	}

	@Override
	public void onMyClick(View v) {

	}

	@Override
	public void initTestData() {
		// Passes a default-constructed response with no fields set to setMainData.
		EnterpriceServiceOrderPaySuccessResponse bean = new EnterpriceServiceOrderPaySuccessResponse();
		setMainData(bean);
	}
}
