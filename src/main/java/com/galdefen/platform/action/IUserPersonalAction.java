package com.galdefen.platform.action;

/*** 功能描述：平台隐私声明接口
 *
 */
public interface IUserPersonalAction {

}
