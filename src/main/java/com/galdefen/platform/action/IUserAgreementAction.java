package com.galdefen.platform.action;

/*** 功能描述：平台协议接口
 *
 */
public interface IUserAgreementAction {

}
