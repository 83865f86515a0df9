/*
 * Shows an investor's credential details and offers a re-apply button. getMainParams supplies the
 * "/Investor/Get" path, and the response bean arrives in initViews(bean), which fills the fields
 * and keeps the bean. The organisation name and title rows appear only for type id 1. The re-apply
 * button opens InvestorApplyActivity with the stored bean. A user who is not logged in is sent to
 * LoginActivity and the screen closes if login fails.
 */
package com.galdefen.platform.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;

import com.galdefen.base.activity.BaseActivity;
import com.galdefen.base.util.Log;
import com.galdefen.platform.R;
import com.galdefen.platform.action.IInvestorInfoAction;
import com.galdefen.platform.action.IInvestorInfoActionImpl;
import com.galdefen.platform.bean.InvestorGetResponse;
import com.galdefen.platform.info.LoginInfo;

import java.util.HashMap;
import java.util.Map;

/** 投资机构信息 **/
public class InvestorInfoActivity extends BaseActivity<InvestorGetResponse> {

	private LinearLayout fullNameLayout;
	private LinearLayout shortNameLayout;
	private LinearLayout titleLayout;
	private EditText fullNameEdit;
	private EditText shortNameEdit;
	private EditText cityEdit;
	private EditText titleEdit;
	private EditText foudEdit;
	private EditText categoriesEdit;
	private EditText stagesEdit;

	private IInvestorInfoAction mAction;
	
	private InvestorGetResponse investorGetResponse;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_investor_info);
	}
	
	@Override
	public void findViewById() {
		fullNameEdit = (EditText) findViewById(R.id.orgFullName_edit_activity_investor_info);
		shortNameEdit = (EditText) findViewById(R.id.orgShortName_edit_activity_investor_info);
		titleEdit = (EditText) findViewById(R.id.title_edit_activity_investor_info);
		cityEdit = (EditText) findViewById(R.id.cityName_edit_activity_investor_info);
		foudEdit = (EditText) findViewById(R.id.foud_edit_activity_investor_info);
		categoriesEdit = (EditText) findViewById(R.id.categories_edit_activity_investor_info);
		stagesEdit = (EditText) findViewById(R.id.stages_edit_activity_investor_info);
		
		
		fullNameLayout = (LinearLayout) findViewById(R.id.layout_orgFullName_edit_activity_investor_info);
		shortNameLayout = (LinearLayout) findViewById(R.id.layout_orgShortName_edit_activity_investor_info);
		titleLayout = (LinearLayout) findViewById(R.id.layout_title_edit_activity_investor_info);

	}

	@Override
	public void initDataFromIntent() {

		mAction = new IInvestorInfoActionImpl(this);
		
		setTitle(getResources().getString(R.string.title_activity_investors_credentials));
	}

	@Override
	public Map<String, Object> getMainParams() {
		Log.i("TAG", "InvestorInfoActivity.getMainParams: 请求");
		Map<String, Object> map = new HashMap<>();
		// The path is the only parameter sent.
		map.put("path", "/Investor/Get");
		return map;
	}
	
	@Override
	public void initViews() {
		
		// Same login gate as InvestorApplyActivity, using request code 9.
		if(!LoginInfo.isLogon(getApplicationContext())){
			Intent intent = new Intent(this, LoginActivity.class);
			startActivityForResult(intent, 9);
		}
	}
	
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		
		/*登录未成功则关闭*/
		if(requestCode == 9){
			if(!LoginInfo.isLogon(getApplicationContext())){
				finish();
				return;
			}
		}
	}

	@Override
	public void initViews(InvestorGetResponse bean) {
		Log.i("TAG", "InvestorInfoActivity.initViews: bean="+bean);
		// Kept for the re-apply button; until a response arrives the field is null and that null
		// is what the intent carries.
		investorGetResponse = bean;

		// Type 1 shows the full name, short name and title rows; any other value, say 2, hides all
		// three. A null type number would throw here.
		boolean isNormalType = bean.getTypeIdNumber().intValue() == 1;
		fullNameLayout.setVisibility(isNormalType? View.VISIBLE : View.GONE);
		shortNameLayout.setVisibility(isNormalType? View.VISIBLE : View.GONE);
		titleLayout.setVisibility(isNormalType? View.VISIBLE : View.GONE);

		fullNameEdit.setText(bean.getOrgFullName());
		shortNameEdit.setText(bean.getOrgShortName());
		// The city text comes from the action, not from the bean.
		cityEdit.setText(mAction.getCityInfo());
		titleEdit.setText(bean.getTitle());
		foudEdit.setText(bean.getFoudCount());
		// The action joins the category list into one string for the field.
		categoriesEdit.setText(mAction.concatCategoriesList(bean.getCategories()));
		stagesEdit.setText(mAction.concatStagesList(bean.getStages()));
		
	}

	@Override
	public void onMyClick(View v) {
		switch (v.getId()) {
		case R.id.reApply_button_activity_investor_info:
			Intent intent = new Intent(this, InvestorApplyActivity.class);
			// InvestorApplyActivity reads the bean back from this same key.
			intent.putExtra(InvestorApplyActivity.INTENT_KEY_SERIALIZABLE_INVESTOR_RESPONSE, investorGetResponse);
			startActivity(intent);
			break;
		default:
			break;
		}
	}

}
