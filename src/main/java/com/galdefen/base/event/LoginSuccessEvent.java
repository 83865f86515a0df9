/*
 * Event carrying user info. The info can be given at construction or set later, and it stays null
 * if neither is done.
 */
package com.galdefen.base.event;

import com.galdefen.base.bean.IUserInfo;

public class LoginSuccessEvent extends BaseEvent {

	IUserInfo mUserInfo;

	public LoginSuccessEvent() {
	}

	public LoginSuccessEvent(IUserInfo userInfo) {
		super();
		mUserInfo = userInfo;
	}

	public IUserInfo getUserInfo() {
		return mUserInfo;
	}

	public void setUserInfo(IUserInfo userInfo) {
		mUserInfo = userInfo;
	}

}
