/*
 * Empty UserInfoBean subclass, so this response has the same user shape.
 */
package com.galdefen.platform.bean;

public class UserLogonMobileResponse extends UserInfoBean {
}
