/*
 * Handles the menu and button actions of an incubator detail screen for the activity that hosts
 * it. Actions that need a signed-in user first check LoginInfo; when nobody is logged on they open
 * LoginActivity for a result with request code 9 instead of acting. Applying goes through
 * checkRealname, which asks the server for the user's role and reaches clickButtonApply only once
 * the real-name check has been applied for, reviewed and passed. Sharing uses one
 * UMengActivityUtil built in the constructor, and activity results reach that helper through
 * onActivityResult.
 */
package com.galdefen.platform.action;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.galdefen.base.action.BaseActionImpl;
import com.galdefen.base.bean.BaseResponse;
import com.galdefen.base.net.IResponseListenerSimpleImpl;
import com.galdefen.library.umeng.galdefen.UMengActivityUtil;
import com.galdefen.platform.activity.IncubatorApplyActivity;
import com.galdefen.platform.activity.LoginActivity;
import com.galdefen.platform.activity.ReportActivity;
import com.galdefen.platform.activity.list.MessageListActivity;
import com.galdefen.platform.bean.IncubatorDetailResponse;
import com.galdefen.platform.bean.UserRoleGetResponse;
import com.galdefen.platform.info.LoginInfo;

import java.util.HashMap;
import java.util.Map;

public class IIncubatorDetailActionImpl extends BaseActionImpl<BaseResponse> implements IIncubatorDetailAction {

	/**
	 * Created once in the constructor from mActivity. It shows the share panel and also receives
	 * the forwarded activity results.
	 */
	private UMengActivityUtil shareUtil;

	public IIncubatorDetailActionImpl(Activity activity) {
		super(activity);
		shareUtil = new UMengActivityUtil(mActivity);
	}

	@Override
	public boolean clickMenuMessageList() {
		// Returns false when the login screen is opened in place of the list, and true when the
		// message list is started.
		boolean canMenu = true;
		if (!LoginInfo.isLogon(mActivity)) {
			mActivity.startActivityForResult(new Intent(mActivity, LoginActivity.class), 9);
			canMenu = false;
		} else {
			startActivity(MessageListActivity.class);
		}
		return canMenu;
	}

	@Override
	public boolean clickMenuMore() {
		// Shows a placeholder toast and always returns true.
		showToast("敬请期待");
		return true;
	}

	@Override
	public void checkRealname(final IncubatorDetailResponse incubatorDetailResponse, final Bundle fromeExt) {
		if (!LoginInfo.isLogon(mActivity)) {
			mActivity.startActivityForResult(new Intent(mActivity, LoginActivity.class), 9);
		} else {
			Map<String, Object> map = new HashMap<>();
			map.clear();
			map.put("path", "/User/Role/Get");
			// The reply is handled asynchronously. The apply screen is opened only from this
			// callback, never directly by checkRealname.
			request(map, new IResponseListenerSimpleImpl<UserRoleGetResponse>() {
				@Override
				public void onResponseSuccess(UserRoleGetResponse bean) {
					super.onResponseSuccess(bean);
					// Boolean.TRUE.equals treats a null flag as false, so a missing field gives
					// the earlier message. The checks run in order: not applied, then applied but
					// not yet reviewed, then reviewed and passed (which opens the apply screen),
					// and otherwise reviewed and rejected.
					if (!Boolean.TRUE.equals(bean.getRealnameApplied())) {
						IIncubatorDetailActionImpl.this.showToast("请先实名认证");
					} else if (!Boolean.TRUE.equals(bean.getRealnameReviewed())) {
						IIncubatorDetailActionImpl.this.showToast("实名认证申请中，请耐心等待");
					} else if (Boolean.TRUE.equals(bean.getRealnameReviewResult())) {
						IIncubatorDetailActionImpl.this.clickButtonApply(incubatorDetailResponse, fromeExt);
					} else {
						IIncubatorDetailActionImpl.this.showToast("实名认证申请失败，请重新提交认证");
					}
				}
			});
		}
	}

	@Override
	public boolean clickButtonApply(IncubatorDetailResponse incubatorDetailResponse, Bundle fromeExt) {
		Intent intent;
		Bundle bundle = new Bundle();
		// Both arguments must be non-null. The "branches" entry of fromeExt is passed on unchanged
		// under the key "incubatorList", next to the incubator's id.
		bundle.putString("incubatorId", incubatorDetailResponse.getIncubatorId());
		bundle.putSerializable("incubatorList", fromeExt.getSerializable("branches"));
		intent = new Intent(mActivity, IncubatorApplyActivity.class);
		intent.putExtras(bundle);
		mActivity.startActivity(intent);
		return true;
	}

	@Override
	public boolean clickMenuShare(String logo, String incubatorName, String content, String baseUrl) {
		// Always returns true once the share panel has been asked to show.
		shareUtil.shareShow(logo, incubatorName, content, baseUrl);
		return true;
	}

	@Override
	public boolean clickMenuJubao(String incubatorId) {
		Intent intent;
		boolean canMenu = true;
		if (!LoginInfo.isLogon(mActivity)) {
			mActivity.startActivityForResult(new Intent(mActivity, LoginActivity.class), 9);
			canMenu = false;
		} else {
			Bundle bundle = new Bundle();
			bundle.putString("targetId", incubatorId);
			// The report screen receives the incubator id as targetId, with a fixed targetType of
			// 6.
			bundle.putInt("targetType", 6);
			intent = new Intent(mActivity, ReportActivity.class);
			intent.putExtras(bundle);
			mActivity.startActivity(intent);
		}
		return canMenu;
	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		// Forwards every result to the share helper, whatever the request code.
		shareUtil.onActivityForResult(requestCode, resultCode, data);
	}

}
