/*
 * Runs a multi-step apply flow in a ViewPagerUnslid, one BaseApplyFragment per page. An
 * IInvestorApplyActionImpl builds the titles, the pages, the final request map and its listener
 * from the InvestorGetResponse passed in the intent. initViews relies on the fragments and adapter
 * already built in initDataFromIntent. Each page except the last moves the shared step counter
 * forward when its next callback fires, and the last page sends the apply request. Back moves one
 * page back until step 0, where the activity closes with RESULT_CANCELED.
 */
package com.galdefen.platform.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.Toolbar;
import android.view.View;

import com.galdefen.base.activity.BaseActivity;
import com.galdefen.library.widget.ViewPagerUnslid;
import com.galdefen.platform.R;
import com.galdefen.platform.action.IInvestorApplyAction;
import com.galdefen.platform.action.IInvestorApplyActionImpl;
import com.galdefen.platform.adapter.BaseListFragmentViewPagerAdapter;
import com.galdefen.platform.bean.InvestorGetResponse;
import com.galdefen.platform.fragment.BaseApplyWaterFragment;
import com.galdefen.platform.fragment.InvestorApplyFragment.BaseApplyFragment;
import com.galdefen.platform.fragment.InvestorApplyFragment.StepIChooseInvestorType;
import com.galdefen.platform.fragment.InvestorApplyFragment.StepIVApplyInvestor;
import com.galdefen.platform.info.LoginInfo;

import java.util.List;
import java.util.Map;

/** 申请进入活动 **/
public class InvestorApplyActivity extends BaseActivity<InvestorGetResponse> {

	/**
	 * Intent extra key for the serializable InvestorGetResponse; InvestorInfoActivity and
	 * InvestorSettingActivity put the bean under this same key.
	 */
	public final static String INTENT_KEY_SERIALIZABLE_INVESTOR_RESPONSE = "investorGetResponse";
	
	private IInvestorApplyAction mAction;
	private ViewPagerUnslid viewPager;
	private String[] titles;
	private Toolbar toolbar;
	private InvestorGetResponse investorGetResponse;
	private List<BaseApplyFragment> fragments;
	private BaseListFragmentViewPagerAdapter adapter;
	
	/** 当前所在的步骤 **/
	private int step;
	/** 进入分析师认证 在 fragment列表 中的位置坐标 **/
	@SuppressWarnings("unused")
	private final int indexFragemntStepIIApplyInvestor = 1;

	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_investor_apply);
	}
	
	@Override
	public void findViewById() {
		toolbar = (Toolbar) findViewById(R.id.toolbar);
		viewPager = (ViewPagerUnslid) findViewById(R.id.view_pager_activity_investor_apply);

	}

	@Override
	public void initDataFromIntent() {
		// The action is created first because the titles and the fragments both come from it.
		mAction = new IInvestorApplyActionImpl(this);

		titles = mAction.initTitles();
		// getSerializableExtra returns null when the extra is absent, and that null is passed to
		// initFragments as it is.
		investorGetResponse = (InvestorGetResponse) getIntent().getSerializableExtra(INTENT_KEY_SERIALIZABLE_INVESTOR_RESPONSE);
		
		fragments = mAction.initFragments(investorGetResponse);
		// The adapter is built over the same list, so a fragment's index in fragments is also its
		// page index.
		adapter = new BaseListFragmentViewPagerAdapter(getSupportFragmentManager(), fragments);
	}

	@Override
	public void initViews() {
		viewPager.setAdapter(adapter);
		
		// step is still its default 0 here, so the first page is shown.
		mAction.setShowPager(step, toolbar, viewPager, titles);
		// A limit equal to the page count keeps every page attached, since the last step builds
		// the request from all fragments.
		viewPager.setOffscreenPageLimit(fragments.size());
		
		/*流转到下一页按钮一直到倒数第二个,最后一个要做后台请求*/
		int fragLessLen = fragments.size()-1;
		// With three fragments fragLessLen is 2, so pages 0 and 1 get the advance listener and
		// page 2 gets the request listener; an empty list would make the later get(-1) throw.
		for(int i=0; i<fragLessLen; i++){
			fragments.get(i).setLaunchNextListener(new BaseApplyWaterFragment.OnLaunchNext() {
				
				@Override
				public void launchNext(String orderId, Object proxy) {
					/*设置该项目部分的子项目等请求依赖的参数 ID*/
					if(proxy instanceof StepIChooseInvestorType){
						// The type id picked on the type page is written into the arguments of the
						// fragment at index 1, which needs at least two pages and an arguments
						// bundle already set on that fragment.
						BaseApplyFragment frag = (BaseApplyFragment) fragments.get(1);
						Bundle bundle = frag.getArguments();
						bundle.putString(StepIChooseInvestorType.MAP_KEY_TYPE_ID, orderId);
					}
					// step is incremented first, then replaced by whatever setShowPager returns.
					step = mAction.setShowPager(++step, toolbar, viewPager, titles);
				}
			});
		}
		/*设置申请请求*/
		fragments.get(fragLessLen).setLaunchNextListener(new BaseApplyWaterFragment.OnLaunchNext() {
			
			@Override
			public void launchNext(String orderId, Object proxy) {
				// Only a StepIVApplyInvestor proxy sends the request; any other proxy on the last
				// page does nothing.
				if(proxy instanceof StepIVApplyInvestor){
					// The request map is read from every fragment at once, and its response goes
					// to the action's listener.
					request(mAction.initApplyMap(fragments), mAction.initApplyListener());
				}
			}
		});

		// Not logged in: LoginActivity opens over the flow with request code 9, which
		// onActivityResult checks.
		if(!LoginInfo.isLogon(getApplicationContext())){
			Intent intent = new Intent(this, LoginActivity.class);
			startActivityForResult(intent, 9);
		}
		
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		
		/*登录未成功则返回*/
		if(requestCode == 9 && !LoginInfo.isLogon(getApplicationContext())){
			// The flow closes whenever login state is still false after code 9, whatever the
			// resultCode was.
			finish();
			return;
		}
		
		/*转发结果给 fragment*/
		for(int i=0; i<fragments.size(); i++){
			// Every fragment gets every result, including code 9 after a login that succeeded.
			fragments.get(i).onActivityResult(requestCode, resultCode, data);
		}
	}
	
	@Override
	public void onRequestPermissionsResult(
			int requestCode, String[] permissions, int[] grantResults) {
		super.onRequestPermissionsResult(requestCode, permissions, grantResults);
		// Only the page currently shown receives the permission result.
		fragments.get(viewPager.getCurrentItem()).onRequestPermissionsResult(requestCode, permissions, grantResults);
	}
	
	@Override
	public void initToolbar(Toolbar toolbar) {
		super.initToolbar(toolbar);
	}
	
	@Override
	public void onBackPressed() {
		if(step == 0){
			setResult(RESULT_CANCELED);
			super.onBackPressed();
		}else{
			// step is decremented before the call, and the returned value is not stored here,
			// unlike the forward path.
			mAction.setShowPager(--step, toolbar, viewPager, titles);
		}
	}

	@Override
	public Map<String, Object> getMainParams() {
		return null;
	}

	@Override
	public void requestMain() {
		
	}

	@Override
	public void initViews(InvestorGetResponse bean) {
		
	}

	@Override
	public void onMyClick(View v) {
		
	}

	@Override
	public void initTestData() {
	}

}
