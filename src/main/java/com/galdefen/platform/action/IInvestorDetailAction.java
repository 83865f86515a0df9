package com.galdefen.platform.action;

import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.view.MenuItem;
import android.view.View;

/**
 * Actions for the investor detail screen: chat, reading a case, messages, collecting, reporting,
 * sharing and forwarding activity results.
 */
public interface IInvestorDetailAction {
	/**
	 *
	 * 投资者详情动作分发。
	 * 启动聊天动作。
	 *
	 * @param id           聊天目标id。
	 * @param imId         聊天目标的IM账号。
	 * @param name         聊天目标名。
	 * @param logo         聊天目标logo。
	 */
	boolean clickButtonChat(String id,
							String imId,
							String name,
							String logo);

	/**
	 *
	 * 投资者详情动作分发。
	 * 点击查看案例。
	 */
	boolean clickButtonRead(View view, String caseId);

	/**
	 *
	 * 投资者详情动作分发。
	 * 启动消息展示列表。
	 */
	boolean clickMenuMessageList();

	/**
	 * Returns the icon for the collected or not-collected state given by isCollect.
	 */
	Drawable getIsCollectIcon(boolean isCollect);

	/**
	 *
	 * 投资者详情动作分发。
	 * 启动收藏动作。
	 *
	 * @param investorId 	投资者id。
	 * @param flag         收藏标记 true 取消收藏, false 收藏。
	 */
	boolean clickMenuFocus(MenuItem item,
						   String investorId,
						   boolean flag,
						   OnClickFocusResponseListener onClickFocusResponseListener);

	boolean clickMenuJubao(String caseId);

	boolean clickMenuMore();

	boolean clickMenuShare(String logo,
						   String caseName,
						   String desc,
						   String baseUrl);

	void onActivityResult(int requestCode, int resultCode, Intent data);

	/**
	 * Receives the result of clickMenuFocus.
	 */
	public interface OnClickFocusResponseListener {
		void onClickFocusResponseListener(boolean onOffFocus);
	}
}
