package com.galdefen.base.bean;

import java.io.Serializable;

/***
 * 后台-用户资料-功能
 */
public interface IUserInfo extends Serializable {
}
