/*
 * Settings screen that loads the investor record from "/Investor/Get" through its own listener,
 * which stores the bean on success. Tapping the edit row opens InvestorApplyActivity with that
 * bean for a result. When that activity returns, the record is loaded again.
 */
package com.galdefen.platform.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.galdefen.base.activity.BaseActivity;
import com.galdefen.base.net.IResponseListener;
import com.galdefen.base.net.IResponseListenerSimpleImpl;
import com.galdefen.base.util.Log;
import com.galdefen.platform.R;
import com.galdefen.platform.bean.InvestorGetResponse;

import java.io.Serializable;
import java.util.HashMap;
import java.util.Map;

public class InvestorSettingActivity extends BaseActivity<InvestorGetResponse> {

	private InvestorGetResponse investorGetResponse;
	public static final int REQUEST_CODE_REAPPLY = 1023;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_investor_setting);
	}
	
	@Override
	public void findViewById() {
		
	}

	@Override
	public void initDataFromIntent() {

		setTitle(getResources().getString(R.string.title_activity_investor_setting));
	}

	@Override
	public Map<String, Object> getMainParams() {
		Log.i("TAG", "InvestorInfoActivity.getMainParams: 请求");
		Map<String, Object> map = new HashMap<>();
		map.put("path", "/Investor/Get");
		// Sends the request itself, with a listener that stores the bean, and returns null instead
		// of handing the map back.
		request(map, initResponseListener());
		return null;
	}
	
	private IResponseListener<InvestorGetResponse> initResponseListener() {
		return new IResponseListenerSimpleImpl<InvestorGetResponse>(){

			@Override
			public void onResponse(String response) {
				super.onResponse(response);
				Log.i("TAG", "InvestorSettingActivity.onResponse: "+response);
			}

			@Override
			public void onResponseSuccess(InvestorGetResponse bean) {
				super.onResponseSuccess(bean);
				
				Log.i("TAG", "InvestorInfoActivity.initViews: bean="+bean);
				// Only a successful response sets the field; fail and error leave the earlier
				// value in place.
				investorGetResponse = bean;
			}

			@Override
			public void onResponseFail(Serializable result) {
				super.onResponseFail(result);

				Log.i("TAG", "InvestorSettingActivity.onResponseFail: ");
			}

			@Override
			public void onError(Throwable e) {
				super.onError(e);

				Log.i("TAG", "InvestorSettingActivity.onError: ");

			}
			
		};
	}
	
	@Override
	public void initViews() {
	}

	@Override
	public void initViews(InvestorGetResponse bean) {
		
	}

	@Override
	public void onMyClick(View v) {
		switch (v.getId()) {
		case R.id.edit_layout_activity_investor_setting:
			/*数据尚未获取时提示失败*/
			if(investorGetResponse == null){
				showToast(getResources().getString(R.string.system_fail));
				return;
			}
			Intent intent = new Intent(this, InvestorApplyActivity.class);
			intent.putExtra(InvestorApplyActivity.INTENT_KEY_SERIALIZABLE_INVESTOR_RESPONSE, investorGetResponse);
			// REQUEST_CODE_REAPPLY lets onActivityResult recognise the return and reload.
			startActivityForResult(intent, REQUEST_CODE_REAPPLY);
			break;
		default:
			break;
		}
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		if(requestCode == REQUEST_CODE_REAPPLY){
			// Reloads for any result code, including RESULT_CANCELED sent when the apply flow is
			// left at its first step.
			getMainParams();
		}
	}
	
	@Override
	public void onBackPressed() {
		setResult(RESULT_CANCELED);
		super.onBackPressed();
	}
	
}
