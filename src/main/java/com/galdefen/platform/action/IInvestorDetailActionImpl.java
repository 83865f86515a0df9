/*
 * Handles the actions of an investor detail screen: following, the message list, private chat,
 * reporting, sharing, and delivering one of the user's own projects to the investor. Most actions
 * first check LoginInfo.isLogon. When the user is logged out, they start LoginActivity with
 * request code 9 and return false. The constructor requests the list of deliverable projects, and
 * the success callback fills projectList, resets selectMap, and builds the adapter and popup.
 * clickButtonRead stores the target user id and shows that popup, whose OK listener reads the
 * chosen index from selectMap and sends the delivery request.
 */
package com.galdefen.platform.action;

import android.app.Activity;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.MenuItem;
import android.view.View;
import android.widget.Toast;

import com.galdefen.base.action.BaseActionImpl;
import com.galdefen.base.bean.BaseResponse;
import com.galdefen.base.bean.SimpleResponse;
import com.galdefen.base.net.IResponseListener;
import com.galdefen.base.net.IResponseListenerSimpleImpl;
import com.galdefen.library.umeng.galdefen.UMengActivityUtil;
import com.galdefen.platform.R;
import com.galdefen.platform.activity.LoginActivity;
import com.galdefen.platform.activity.MessageChatActivity;
import com.galdefen.platform.activity.ReportActivity;
import com.galdefen.platform.activity.list.MessageListActivity;
import com.galdefen.platform.adapter.ChooseProjectListAdapter;
import com.galdefen.platform.bean.ProjectDeliveryResponse;
import com.galdefen.platform.bean.ProjectListMyAvailableChooseItemBean;
import com.galdefen.platform.bean.ProjectListMyAvailableChooseResponse;
import com.galdefen.platform.info.LoginInfo;
import com.galdefen.platform.util.PopupWindowAboutSubjectListChoose;
import com.galdefen.platform.util.PopupWindowUtil;
import com.galdefen.platform.util.ShowErrMsgResponseListener;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;

public class IInvestorDetailActionImpl extends BaseActionImpl<BaseResponse> implements
		IInvestorDetailAction {

	/**
	 * Set by clickMenuFocus and called with the focus request's success flag; only the most recent
	 * caller's listener is kept.
	 */
	private OnClickFocusResponseListener mListener;
	private UMengActivityUtil shareUtil;
	/**
	 * Maps each position in projectList to its selection state. loadSelectMap resets every entry
	 * to false, and setSelectMap then marks at most one entry true, so the map holds a single
	 * choice or none.
	 */
	private Map<Integer, Boolean> selectMap;
	/**
	 * The same instance is handed to the adapter; it is cleared and refilled on each successful
	 * project-list response.
	 */
	private List<ProjectListMyAvailableChooseItemBean> projectList;
	/**
	 * Stays null until the first successful project-list response creates the popup.
	 */
	private PopupWindowUtil popupWindowUtil;
	/**
	 * Null until a project list arrives; clickButtonRead treats a null or empty adapter as having
	 * nothing to deliver.
	 */
	private ChooseProjectListAdapter adapter;
	/**
	 * OK handler of the project popup: it sends the delivery if a project is selected, and
	 * otherwise shows a toast that depends on whether any projects exist.
	 */
	private View.OnClickListener clickOkButtonListener = new View.OnClickListener() {
		@Override
		public void onClick(View v) {
			String projectId = getProjectId();
			if (!TextUtils.isEmpty(projectId)) {
				clickButtonOk(projectId);
			} else if (projectList != null && projectList.size() > 0) {
				Toast.makeText(mActivity, "请先选择投递项目", Toast.LENGTH_SHORT).show();
			} else {
				Toast.makeText(mActivity, "没有可投递项目，请先去创建项目", Toast.LENGTH_SHORT).show();
			}
			// The popup closes after every branch, including when nothing was sent.
			popupWindowUtil.closePopupWindow();
		}
	};
	/**
	 * Id of the user the project is delivered to; clickButtonRead sets it before showing the
	 * popup, and initDeliveryMap reads it when OK is pressed.
	 */
	private String toUId;

	public IInvestorDetailActionImpl(Activity activity) {
		super(activity);
		shareUtil = new UMengActivityUtil(mActivity);
		selectMap = new HashMap<Integer, Boolean>();
		// projectList and selectMap must exist before the request below, because its success
		// callback clears and fills them.
		projectList = new ArrayList<>();
		// 通过请求获得可投递的项目
		request(initSubjectMap(), initSubjectListener());

	}

	/**
	 * 进行项目投递的请求
	 */
	private void clickButtonOk(String projectId) {
		// The response is handled by a new listener from initDeliveryListener, which adds a
		// success toast.
		request(initDeliveryMap(projectId), initDeliveryListener());

	}

	/**
	 * 项目投递的回调
	 */
	private IResponseListener<ProjectDeliveryResponse> initDeliveryListener() {
		// A new listener is built for each delivery; after the base success handling it shows a
		// confirmation toast.
		ShowErrMsgResponseListener<ProjectDeliveryResponse> listener = new ShowErrMsgResponseListener<ProjectDeliveryResponse>(
				mActivity) {
			@Override
			public void onResponse(String response) {
				super.onResponse(response);
				Log.i(IInvestorDetailActionImpl.this.TAG, "IInvestorDetailActionImpl.onResponse: ");
			}

			@Override
			public void onResponseSuccess(ProjectDeliveryResponse bean) {
				super.onResponseSuccess(bean);
				showToast("项目投递成功");
			}
		};
		return listener;
	}

	/**
	 * 项目投递的请求
	 */
	private Map<String, Object> initDeliveryMap(String projectId) {
		Map<String, Object> map = new HashMap<>();
		// The "path" entry selects the endpoint; toUID is the id stored by the latest
		// clickButtonRead call.
		map.put("path", "/Project/Delivery");
		map.put("projectId", projectId);
		map.put("toUID", toUId);
		return map;
	}

	/**
	 * 获得当前的projectId
	 */
	private String getProjectId() {
		// Returns the projectId at the first index whose flag is true, or null when none is true.
		// Since at most one flag is true, iteration order does not matter; for example, {0=false,
		// 1=true, 2=false} gives projectList.get(1).getProjectId().
		String projectId = null;
		Set<Integer> keySet = selectMap.keySet();
		Iterator<Integer> iterator = keySet.iterator();
		while (iterator.hasNext()) {
			Integer next = iterator.next();
			Boolean isSelected = selectMap.get(next);
			if (isSelected) {
				ProjectListMyAvailableChooseItemBean bean = projectList
						.get(next);
				projectId = bean.getProjectId();
				break;
			}
		}
		return projectId;
	}

	/**
	 * 获得可投递项目列表的回调
	 */
	private IResponseListener<ProjectListMyAvailableChooseResponse> initSubjectListener() {
		IResponseListenerSimpleImpl<ProjectListMyAvailableChooseResponse> listener = new IResponseListenerSimpleImpl<ProjectListMyAvailableChooseResponse>() {
			@Override
			public void onResponse(String response) {
				super.onResponse(response);
				com.galdefen.base.util.Log.i("TAG", "IInvestorDetailActionImpl.onResponse: " + response);
			}

			@Override
			public void onResponseSuccess(
					ProjectListMyAvailableChooseResponse bean) {
				super.onResponseSuccess(bean);
				// The list is cleared before the null check, so a null bean leaves it empty while
				// any earlier adapter and popup remain.
				projectList.clear();
				if (bean != null) {
					projectList.addAll(bean.getList());
					// Resizes the selection map to the new list with every entry false.
					loadSelectMap(projectList);
					adapter = new ChooseProjectListAdapter(mActivity,
							projectList, selectMap);
					adapter.setOnItemClickListener(new ChooseProjectListAdapter.OnItemClickListener() {
						@Override
						public void onItemClickListener(View view, int pos) {
							// Tapping the selected item clears every selection, and tapping any
							// other item selects it alone. For example, with three items, tapping
							// 1 gives {0=false, 1=true, 2=false}, and tapping 1 again gives all
							// false.
							Boolean isSelected = selectMap.get(pos);
							if (isSelected) {
								loadSelectMap(projectList);
							} else {
								setSelectMap(pos);
							}
						}

					});

					// A new popup is built on each successful response, wired to the shared OK
					// listener and the new adapter.
					popupWindowUtil = new PopupWindowAboutSubjectListChoose(
							mActivity, "请选择您要投递的项目", clickOkButtonListener,
							adapter);

				}
			}
		};
		return listener;
	}

	/**
	 * 设置map
	 */
	private void setSelectMap(int item) {
		// Clearing first keeps the selection single; an out-of-range position leaves every entry
		// false.
		loadSelectMap(projectList);
		if (item >= 0 && item < projectList.size()) {
			selectMap.put(item, true);
		}
	}

	/**
	 * 加载selectMap
	 */
	private void loadSelectMap(List<ProjectListMyAvailableChooseItemBean> list) {
		// Keys run from 0 to size-1, so an empty list leaves the map empty.
		selectMap.clear();
		for (int i = 0; i < list.size(); i++) {
			selectMap.put(i, false);
		}
	}

	/**
	 * 可投递项目列表的请求
	 */
	private Map<String, Object> initSubjectMap() {
		Map<String, Object> map = new HashMap<String, Object>();
		map.put("path", "/Project/List/My/Available/Choose");
		return map;
	}

	/**
	 * 是否收藏
	 */
	@Override
	public boolean clickMenuFocus(MenuItem item, String uid,
			boolean isCollect, OnClickFocusResponseListener listener) {
		// Returns true whenever the user is logged in, even if timeProtected() stops the request,
		// and returns false when redirecting to login.
		boolean b = false;
		if (!LoginInfo.isLogon(mActivity)) {
			Intent intent = new Intent(mActivity, LoginActivity.class);
			mActivity.startActivityForResult(intent, 9);
		} else {
			mListener = listener;
			if (timeProtected()) {
				// Sends the opposite of the current state, so an investor already followed gets
				// focus=false.
				request(initMap(uid, !isCollect), initListener());
			}
			b = true;
		}

		return b;
	}

	private IResponseListenerSimpleImpl<SimpleResponse> initListener() {
		ShowErrMsgResponseListener<SimpleResponse> listener = new ShowErrMsgResponseListener<SimpleResponse>(
				mActivity) {
			@Override
			public void onResponseSuccess(SimpleResponse bean) {
				super.onResponseSuccess(bean);
				// mListener is null unless clickMenuFocus has stored one.
				if (mListener != null) {
					mListener.onClickFocusResponseListener(bean.success());
				}
			}

			@Override
			public void onResponseFail(Serializable result) {
				super.onResponseFail(result);
				// After the base failure handling, also tells a logged-out user to log in.
				if (!LoginInfo.isLogon(mActivity)) {
					showToast("您还没有登陆");

				}
			}
		};
		return listener;
	}

	private Map<String, Object> initMap(String uid, boolean focus) {
		Map<String, Object> map = new HashMap<String, Object>();
		map.put("path", "/Investor/Focus");
		map.put("uid", uid);
		map.put("focus", focus);
		return map;
	}

	/**
	 *  打开消息列表
	 */
	@Override
	public boolean clickMenuMessageList() {
		// Returns false only when it redirects to login.
		boolean b = true;
		if (!LoginInfo.isLogon(mActivity)) {

			Intent intent = new Intent(mActivity, LoginActivity.class);
			mActivity.startActivityForResult(intent, 9);

			b = false;
		} else {
			startActivity(MessageListActivity.class);
		}
		return b;
	}

	@Override
	public boolean clickMenuMore() {
		// Only shows a toast and always reports the item as handled.
		showToast("敬请期待");
		return true;
	}

	/**
	 * 私人聊天
	 */
	@Override
	public boolean clickButtonChat(String userId, String toAccid,
			String username, String userAvatar) {
		boolean b = true;
		if (!LoginInfo.isLogon(mActivity)) {

			Intent intent = new Intent(mActivity, LoginActivity.class);
			mActivity.startActivityForResult(intent, 9);

			b = false;
		} else {
			// The /Investor/Comm request is sent and the chat screen opens at once, without
			// waiting for the response.
			request(initCommMap(userId), initCommListener());
			Intent intent = new Intent(mActivity, MessageChatActivity.class);
			intent.putExtra("userId", userId);
			intent.putExtra("imId", toAccid);
			intent.putExtra("userName", username);
			intent.putExtra("userAvatar", userAvatar);
			mActivity.startActivity(intent);
		}
		return b;
	}

	/**
	 * 通过访问接口进行
	 */
	private IResponseListener<? extends Serializable> initCommListener() {
		// This listener only logs the raw response and the success.
		IResponseListenerSimpleImpl<SimpleResponse> listener = new IResponseListenerSimpleImpl<SimpleResponse>() {
			@Override
			public void onResponse(String response) {
				super.onResponse(response);
				com.galdefen.base.util.Log.i("TAG", "IInvestorDetailActionImpl.onResponse: " + response);
			}

			@Override
			public void onResponseSuccess(SimpleResponse bean) {
				super.onResponseSuccess(bean);
				com.galdefen.base.util.Log.i("TAG", "IInvestorDetailActionImpl.onResponseSuccess: ");
			}
		};
		return listener;
	}

	private Map<String, Object> initCommMap(String userId) {
		Map<String, Object> map = new HashMap<>();
		map.put("path", "/Investor/Comm");
		map.put("uid", userId);
		return map;
	}

	/**
	 * 发起投递
	 */

	@Override
	public boolean clickButtonRead(View view, String toUId) {
		// Returns false when it redirects to login or when there are no projects; it returns true
		// once the popup is attempted.
		boolean b = true;
		if (!LoginInfo.isLogon(mActivity)) {

			Intent intent = new Intent(mActivity, LoginActivity.class);
			mActivity.startActivityForResult(intent, 9);

			b = false;
		} else {
			// Stored before the popup opens so the later OK press delivers to this user.
			this.toUId = toUId;
			// The adapter exists only after a successful project-list response, so a failed or
			// pending load takes the else branch.
			if (adapter != null && adapter.getItemCount() > 0) {

				try {
					/**
					 * 空指针异常
					 */
					popupWindowUtil.showPopupWindowAlignBottom(view);
				} catch (NullPointerException e) {
					showToast("网络下载失败，可能是无效或非法用户");
				}
			} else {
				showToast("没有可投递项目，请先去创建项目");
				b = false;
			}

		}
		return b;
	}


	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		// When a login started with request code 9 returns, the project list is fetched again,
		// whatever the result code.
		if (requestCode == 9) {
			request(initSubjectMap(), initSubjectListener());
		}
		// Every result is also forwarded to the share utility.
		shareUtil.onActivityForResult(requestCode, resultCode, data);
	}

	@Override
	public boolean clickMenuShare(String resId, String shareTitle,
			String content, String url) {
		// Sharing is not gated by login and always returns true.
		shareUtil.shareShow(resId, shareTitle, content, url);
		return true;
	}

	/**
	 * 提交举报
	 */
	@Override
	public boolean clickMenuJubao(String id) {
		boolean b = true;
		if (!LoginInfo.isLogon(mActivity)) {

			Intent intent = new Intent(mActivity, LoginActivity.class);
			mActivity.startActivityForResult(intent, 9);

			b = false;
		} else {
			Bundle bundle = new Bundle();
			bundle.putString("targetId", id);
			// The report target id and a fixed targetType of 3 travel to ReportActivity in a
			// Bundle.
			bundle.putInt("targetType", 3);
			Intent intent = new Intent(mActivity, ReportActivity.class);
			intent.putExtras(bundle);
			mActivity.startActivity(intent);
		}
		return b;
	}

	@Override
	public Drawable getIsCollectIcon(boolean collect) {
		// Picks the highlighted focus icon when collect is true and the plain one otherwise.
		return mActivity.getResources().getDrawable(
				collect ? R.drawable.nav_focus_click : R.drawable.nav_focus);
	}

}
