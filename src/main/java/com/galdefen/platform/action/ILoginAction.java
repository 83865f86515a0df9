package com.galdefen.platform.action;

import com.galdefen.platform.bean.UserLogonMobileResponse;

/**
 * Login by nickname or phone number, and storing the login response.
 */
public interface ILoginAction {

	void saveLoginInfo(UserLogonMobileResponse bean);

	/**
	 * 登录
	 * @param name   用户昵称or手机号码
	 * @param pw   密码
	 */
	void login(String name, String pw);

}
