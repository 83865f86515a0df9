/*
 * Runs the home screen's actions. It redraws the navigation drawer header for the current login
 * state and opens role-specific screens only after a real-name verification check passes. It also
 * refreshes the stored user profile from the server and lays out hot articles two per page in a
 * ViewFlipper. Network calls go through the inherited request(map, listener): the map's "path"
 * entry names the endpoint, and results arrive on the listener's success, fail and error
 * callbacks. Each role-gated method sends the same "/User/Role/Get" request and walks the same
 * four stages: not applied, applied but not reviewed, reviewed and passed, reviewed and failed.
 */
package com.galdefen.platform.action;

import android.content.Intent;
import android.support.design.widget.NavigationView;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.ViewFlipper;
import android.widget.ViewSwitcher;

import com.galdefen.base.action.BaseActionImpl;
import com.galdefen.base.bean.IUserInfo;
import com.galdefen.base.net.IResponseListener;
import com.galdefen.base.net.IResponseListenerSimpleImpl;
import com.galdefen.base.util.Log;
import com.galdefen.platform.R;
import com.galdefen.platform.activity.ExpertApplyActivity;
import com.galdefen.platform.activity.HomeActivity;
import com.galdefen.platform.activity.InvestorApplyActivity;
import com.galdefen.platform.activity.NiurenApplyActivity;
import com.galdefen.platform.bean.HomeNewsItemBean;
import com.galdefen.platform.bean.HomeResponse;
import com.galdefen.platform.bean.InvestorGetResponse;
import com.galdefen.platform.bean.UserInfoBean;
import com.galdefen.platform.bean.UserPersonalCenterResponse;
import com.galdefen.platform.bean.UserRoleGetResponse;
import com.galdefen.platform.dbhelper.DBHelper;
import com.galdefen.platform.info.LoginInfo;
import com.galdefen.platform.util.BeanUtils;

import java.io.Serializable;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class IHomeActionImpl extends BaseActionImpl<HomeResponse> implements IHomeAction{
	
	public IHomeActionImpl(HomeActivity activity) {
		super(activity);
	}

	@Override
	public void loginStateChanged(boolean isLogin,NavigationView navigationView, HomeResponse bean, IUserInfo userInfo) {
		// The header at index 0 is the drawer's first header view, and every findViewById below
		// searches only inside it.
		View headerView = navigationView.getHeaderView(0);
		final ViewSwitcher home_navHeaderSwitcher = (ViewSwitcher) headerView.findViewById(R.id.home_navHeaderSwitcher);

		// The switcher has two children: child 1 is shown when logged in and child 0 when logged
		// out.
		if(isLogin){
			home_navHeaderSwitcher.setDisplayedChild(1);
		}else{
			home_navHeaderSwitcher.setDisplayedChild(0);
		}
		
		
		final TextView my_fans_numberTextView = (TextView) headerView.findViewById(R.id.my_fans_numberTextView_activity_home);
		final TextView my_fouces_numberTextView = (TextView) headerView.findViewById(R.id.my_fouces_numberTextView_activity_home);
		final TextView my_favorites_numberTextView = (TextView) headerView.findViewById(R.id.my_favorites_numberTextView_activity_home);
		final ImageView leftbar_head = (ImageView) headerView.findViewById(R.id.leftbar_head);
		final TextView leftbar_name = (TextView) headerView.findViewById(R.id.leftbar_name);
		final TextView leftbar_signature = (TextView) headerView.findViewById(R.id.leftbar_signature);
		if(isLogin){
			// A UserInfoBean that is passed in is used as is; the database is read only when
			// userInfo is null.
			if(userInfo != null && userInfo instanceof UserInfoBean){
			}else if(userInfo == null ){
				// fall back to the locally stored user info
				try {
					// The empty braces make an anonymous subclass, which keeps the UserInfoBean
					// type argument in its generic superclass after erasure. Any exception from
					// the query is ignored and leaves userInfo null.
					userInfo = new DBHelper<UserInfoBean>(mActivity.getApplicationContext()){}.querySingle();
				} catch (Exception e) {
				}
			}
			Log.i("TAG", "IHomeActionImpl.loginStateChanged: userInfo="+userInfo);
			// String.valueOf turns each count into text, so setText does not take the number as a
			// resource id.
			my_fans_numberTextView.setText(String.valueOf(((UserInfoBean)userInfo).getFansCount()));
			my_fouces_numberTextView.setText(String.valueOf(((UserInfoBean)userInfo).getFocusCount()));
			my_favorites_numberTextView.setText(String.valueOf(((UserInfoBean)userInfo).getCollectCount()));
			displayImageView(((UserInfoBean)userInfo).getAvatar(), leftbar_head);
			leftbar_name.setText(((UserInfoBean)userInfo).getNick());
			leftbar_signature.setText(((UserInfoBean)userInfo).getSignature());
		}else{
			// Only the three counters are reset here; the avatar, name and signature keep whatever
			// they showed before.
			my_fans_numberTextView.setText("0");
			my_fouces_numberTextView.setText("0");
			my_favorites_numberTextView.setText("0");
		}
	}
	
	@Override
	public void startExpertActivity(final Intent expertIndexIntent) {
		// The map's single "path" entry picks the endpoint; the reply is parsed as a
		// UserRoleGetResponse.
		Map<String, Object> map = new HashMap<String, Object>();
		map.clear();
		map.put("path", "/User/Role/Get");
		request(map, new IResponseListenerSimpleImpl<UserRoleGetResponse>(){
			@Override
			public void onResponseFail(Serializable result) {
				super.onResponseFail(result);
				// The failure payload goes straight to showToast, and no screen is opened.
				showToast(result);
			}

			@Override
			public void onResponseSuccess(UserRoleGetResponse bean) {
				super.onResponseSuccess(bean);
				// Boolean.TRUE.equals counts null as false. If getRealnameApplied() returns null,
				// the first toast (complete real-name verification first) is shown and the later
				// checks are skipped.
				if(!Boolean.TRUE.equals(bean.getRealnameApplied())){
					showToast("请先实名认证");
				}else if(!Boolean.TRUE.equals(bean.getRealnameReviewed())){
					showToast("实名认证申请中，请耐心等待");
				}else if (Boolean.TRUE.equals(bean.getRealnameReviewResult())) {
					// A verified expert opens the caller's intent; a verified non-expert is sent
					// to ExpertApplyActivity.
					if (Boolean.TRUE.equals(bean.getIsExpert())) {
						mActivity.startActivity(expertIndexIntent);
					}else{
						Intent expertApplyIntent = new Intent(mActivity, ExpertApplyActivity.class);
						mActivity.startActivity(expertApplyIntent);
					}
				}else{
					// The review finished without a true result, so the user is asked to submit
					// verification again.
					showToast("实名认证申请失败，请重新提交认证");
				}
			}
		});
	}

	@Override
	public void startInvestorActivity(final Intent investorIndexIntent) {
		Map<String, Object> map = new HashMap<String, Object>();
		map.clear();
		map.put("path", "/User/Role/Get");
		request(map, new IResponseListenerSimpleImpl<UserRoleGetResponse>(){
			@Override
			public void onResponseFail(Serializable result) {
				super.onResponseFail(result);
				showToast(result);
			}

			@Override
			public void onResponseSuccess(UserRoleGetResponse bean) {
				super.onResponseSuccess(bean);
				if(!Boolean.TRUE.equals(bean.getRealnameApplied())){
					showToast("请先实名认证");
				}else if(!Boolean.TRUE.equals(bean.getRealnameReviewed())){
					showToast("实名认证申请中，请耐心等待");
				}else if (Boolean.TRUE.equals(bean.getRealnameReviewResult())) {
					// A verified non-investor does not go to the apply screen at once. A second
					// "/Investor/Get" request runs first, and its listener opens
					// InvestorApplyActivity in every outcome.
					if (Boolean.TRUE.equals(bean.getIsInvestor())) {
						mActivity.startActivity(investorIndexIntent);
					}else{
						request(initInvestorGetMap(), initInvestorGetListener());
					}
				}else{
					showToast("实名认证申请失败，请重新提交认证");
				}
			}
		});
	}

	@Override
	public void startNiurenActivity(final Intent niurenIndexIntent) {
		Map<String, Object> map = new HashMap<String, Object>();
		map.clear();
		map.put("path", "/User/Role/Get");
		request(map, new IResponseListenerSimpleImpl<UserRoleGetResponse>(){
			@Override
			public void onResponseFail(Serializable result) {
				super.onResponseFail(result);
				showToast(result);
			}

			@Override
			public void onResponseSuccess(UserRoleGetResponse bean) {
				super.onResponseSuccess(bean);
				if(!Boolean.TRUE.equals(bean.getRealnameApplied())){
					showToast("请先实名认证");
				}else if(!Boolean.TRUE.equals(bean.getRealnameReviewed())){
					showToast("实名认证申请中，请耐心等待");
				}else if (Boolean.TRUE.equals(bean.getRealnameReviewResult())) {
					// This follows the expert pattern: users flagged as Niuren open the given
					// intent, and all others open NiurenApplyActivity.
					if (Boolean.TRUE.equals(bean.getIsNiuren())) {
						mActivity.startActivity(niurenIndexIntent);
					}else{
						Intent niurenApply = new Intent(mActivity, NiurenApplyActivity.class);
						mActivity.startActivity(niurenApply);
					}
				}else{
					showToast("实名认证申请失败，请重新提交认证");
				}
			}
		});
	}
	
	@Override
	public void startMyProjectsActivity(final Intent myProjectIntent) {
	}

	/**
	 * Only the real-name gate is checked here; no role flag is read, so any verified user reaches
	 * targetIntent.
	 */
	@Override
	public void startActivityWithRealName(final Intent targetIntent) {
		Map<String, Object> map = new HashMap<String, Object>();
		map.clear();
		map.put("path", "/User/Role/Get");
		request(map, new IResponseListenerSimpleImpl<UserRoleGetResponse>(){
			@Override
			public void onResponseFail(Serializable result) {
				super.onResponseFail(result);
				showToast(result);
			}

			@Override
			public void onResponseSuccess(UserRoleGetResponse bean) {
				super.onResponseSuccess(bean);
				if(!Boolean.TRUE.equals(bean.getRealnameApplied())){
					showToast("请先实名认证");
				}else if(!Boolean.TRUE.equals(bean.getRealnameReviewed())){
					showToast("实名认证申请中，请耐心等待");
				}else if (Boolean.TRUE.equals(bean.getRealnameReviewResult())) {
					mActivity.startActivity(targetIntent);
				}else{
					showToast("实名认证申请失败，请重新提交认证");
				}
			}
		});
	}

	/**
	 * Fetches "/User/Personal/Center", merges the reply into the stored user row, saves it, and
	 * redraws the drawer header from that merged bean.
	 */
	@Override
	public void changeUserInfo(final NavigationView navigationView) {
		Map<String, Object> map = new HashMap<String, Object>();
		map.clear();
		map.put("path", "/User/Personal/Center");
		Log.i("TAG", "IHomeActionImpl.changeUserInfo: startRequest");
		request(map, new IResponseListenerSimpleImpl<UserPersonalCenterResponse>(){
			@Override
			public void onResponseSuccess(UserPersonalCenterResponse userPersonalCenterResponse) {
				super.onResponseSuccess(userPersonalCenterResponse);
				Log.i("TAG", "IHomeActionImpl.onResponseSuccess: UserPersonalCenterResponse="+userPersonalCenterResponse);
				DBHelper<UserInfoBean> dbHelper = new DBHelper<UserInfoBean>(mActivity.getApplicationContext()){};
				// userInfoDb is the bean that is saved and drawn below, so the response fields
				// have to land in it at the copy step.
				UserInfoBean userInfoDb = dbHelper.querySingle();
				Log.i("TAG", "IHomeActionImpl.changeUserInfo: userInfoDb="+userInfoDb);
				BeanUtils.copyProperties(userInfoDb, userPersonalCenterResponse);
				// A failed save is only printed; the header is still drawn from the bean held in
				// memory.
				try {
					dbHelper.save(userInfoDb);
				} catch (Exception e) {
					e.printStackTrace();
				}
				View headerView = navigationView.getHeaderView(0);
				final ViewSwitcher home_navHeaderSwitcher = (ViewSwitcher) headerView.findViewById(R.id.home_navHeaderSwitcher);
				// Login state here comes from LoginInfo and not from a parameter, unlike
				// loginStateChanged.
				if (LoginInfo.isLogon(mActivity)) {
					home_navHeaderSwitcher.setDisplayedChild(1);
				}else{
					home_navHeaderSwitcher.setDisplayedChild(0);
				}
				
				
				final TextView my_fans_numberTextView = (TextView) headerView.findViewById(R.id.my_fans_numberTextView_activity_home);
				final TextView my_fouces_numberTextView = (TextView) headerView.findViewById(R.id.my_fouces_numberTextView_activity_home);
				final TextView my_favorites_numberTextView = (TextView) headerView.findViewById(R.id.my_favorites_numberTextView_activity_home);
				final ImageView leftbar_head = (ImageView) headerView.findViewById(R.id.leftbar_head);
				final TextView leftbar_name = (TextView) headerView.findViewById(R.id.leftbar_name);
				final TextView leftbar_signature = (TextView) headerView.findViewById(R.id.leftbar_signature);
				if (LoginInfo.isLogon(mActivity)) {
					// The same String.valueOf step keeps the counts from being read as resource
					// ids.
					my_fans_numberTextView.setText(String.valueOf(userInfoDb.getFansCount()));
					my_fouces_numberTextView.setText(String.valueOf(userInfoDb.getFocusCount()));
					my_favorites_numberTextView.setText(String.valueOf(userInfoDb.getCollectCount()));
					displayImageView(userInfoDb.getAvatar(), leftbar_head);
					leftbar_name.setText(userInfoDb.getNick());
					leftbar_signature.setText(userInfoDb.getSignature());
				}else{
					my_fans_numberTextView.setText("0");
					my_fouces_numberTextView.setText("0");
					my_favorites_numberTextView.setText("0");
				}
			}

			@Override
			public void onResponse(String response) {
				super.onResponse(response);
				Log.i("TAG", "IHomeActionImpl.onResponse: "+response);
			}
		});
	}
	
	@Override
	public void startSeekReportActivity(final Intent SeekReportIndexIntent) {
		Map<String, Object> map = new HashMap<String, Object>();
		map.clear();
		map.put("path", "/User/Role/Get");
		request(map, new IResponseListenerSimpleImpl<UserRoleGetResponse>(){
			@Override
			public void onResponseFail(Serializable result) {
				super.onResponseFail(result);
				showToast(result);
			}

			@Override
			public void onResponseSuccess(UserRoleGetResponse bean) {
				super.onResponseSuccess(bean);
				if(!Boolean.TRUE.equals(bean.getRealnameApplied())){
					showToast("请先实名认证");
				}else if(!Boolean.TRUE.equals(bean.getRealnameReviewed())){
					showToast("实名认证申请中，请耐心等待");
				}else if (Boolean.TRUE.equals(bean.getRealnameReviewResult())) {
					// As in startActivityWithRealName, passing the real-name check is enough; no
					// role is required.
					mActivity.startActivity(SeekReportIndexIntent);
				}else{
					showToast("实名认证申请失败，请重新提交认证");
				}
			}
		});
	}
	
	/**
	 * Builds the request map for "/Investor/Get", used only when a verified user is not yet an
	 * investor.
	 */
	private Map<String, Object> initInvestorGetMap() {
		Map<String, Object> map = new HashMap<String, Object>();
		map.put("path", "/Investor/Get");
		return map;
	}

	/**
	 * Every callback opens InvestorApplyActivity. Only a success carrying a non-null typeId also
	 * attaches the bean under "investorGetResponse".
	 */
	private IResponseListener<InvestorGetResponse> initInvestorGetListener() {
		return new IResponseListenerSimpleImpl<InvestorGetResponse>(){
			@Override
			public void onResponseSuccess(InvestorGetResponse bean) {
				super.onResponseSuccess(bean);
				Intent intent = new Intent(mActivity, InvestorApplyActivity.class);
				// A non-null typeId is taken to mean an earlier investor application exists, as
				// the log text marks it a second verification.
				if(bean.getTypeId()!=null){
					Log.i("TAG", "IHomeActionImpl.onResponseSuccess: 返回数据非空，为二次认证");
					intent.putExtra("investorGetResponse", bean);
				}
				mActivity.startActivity(intent);
			}

			@Override
			public void onResponse(String response) {
				super.onResponse(response);
				Log.i("TAG", "InvestorApplyActivity.onResponse: "+response);
			}

			@Override
			public void onResponseFail(Serializable result) {
				super.onResponseFail(result);
				Log.i("TAG", "InvestorApplyActivity.onResponseFail: ");
				// A failed lookup still opens the apply screen, without any extra.
				Intent intent = new Intent(mActivity, InvestorApplyActivity.class);
				mActivity.startActivity(intent);
			}

			@Override
			public void onError(Throwable e) {
				super.onError(e);
				Log.i("TAG", "InvestorApplyActivity.onError: ");
				// A thrown error is handled like a failure: the apply screen opens with no extra.
				Intent intent = new Intent(mActivity, InvestorApplyActivity.class);
				mActivity.startActivity(intent);
			}
		};
	}

	@Override
	public void setArticleData(ViewFlipper articleViewFlipper,	List<HomeNewsItemBean> rows) {
		// Old pages are removed before rebuilding. removeAllViewsInLayout does not request a
		// layout itself, but the addView calls below do.
		articleViewFlipper.removeAllViewsInLayout();
		LinearLayout twoLine = null;
		// each flipper page holds two articles
		for(int i=0;i<rows.size();i++){
			HomeNewsItemBean btemp = (HomeNewsItemBean)rows.get(i);
			// With a null parent, the inflated root gets no layout params from its XML.
			View view = LayoutInflater.from(articleViewFlipper.getContext()).inflate(R.layout.item_home_hot, null);
			final TextView categoryNameTextView = (TextView) view.findViewById(R.id.categoryName_item_home_hot);
			final TextView titleTextView = (TextView) view.findViewById(R.id.title_item_home_hot);
			setData(categoryNameTextView, btemp.getCategoryName());
			setData(titleTextView, btemp.getTitle());
			// Even indices start a new vertical page and odd indices finish it. With 5 rows,
			// indices 0–1 fill page one and 2–3 fill page two; these pages are added inside the
			// loop. Index 4 starts page three, which is added after the loop.
			if(i%2 == 0){
				twoLine = new LinearLayout(articleViewFlipper.getContext());  
				twoLine.setOrientation(LinearLayout.VERTICAL);  
				// setPadding takes pixels, so this is 8 px above and below each page.
				twoLine.setPadding(0, 8, 0, 8);  
				twoLine.addView(view);
			}else{
				twoLine.addView(view);
				articleViewFlipper.addView(twoLine);
			}
		}  
		// An odd count leaves a last page with one article that still has to be added.
		if(rows.size()%2 != 0){
			// With an empty list the loop never runs, 0 % 2 is 0, and the flipper stays empty.
			articleViewFlipper.addView(twoLine);
		}
	}

}
