/*
 * Screen shown for a failed enterprise-service order payment. onCreate inflates its layout, while
 * the view, intent and click hooks are empty, so only the layout and the test-data path do
 * anything.
 */
package com.galdefen.platform.activity;

import android.os.Bundle;
import android.view.View;

import com.galdefen.base.activity.BaseActivity;
import com.galdefen.platform.R;
import com.galdefen.platform.action.IEnterpriceServiceOrderPayFailAction;
import com.galdefen.platform.action.IEnterpriceServiceOrderPayFailActionImpl;
import com.galdefen.platform.bean.EnterpriceServiceOrderPayFailResponse;

import java.util.Map;

public class EnterpriseServiceOrderPayFailActivity extends BaseActivity<EnterpriceServiceOrderPayFailResponse> {
	IEnterpriceServiceOrderPayFailAction mAction = new IEnterpriceServiceOrderPayFailActionImpl(this);

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_enterprice_service_order_pay_fail);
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
	public void initViews(EnterpriceServiceOrderPayFailResponse bean) {

	}

	@Override
	public void onMyClick(View v) {

	}

	/**
	 * Passes a default-constructed response with no fields set to setMainData.
	 */
	@Override
	public void initTestData() {
		EnterpriceServiceOrderPayFailResponse bean = new EnterpriceServiceOrderPayFailResponse();
		setMainData(bean);
	}
}
