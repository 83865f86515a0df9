package com.galdefen.platform.bean;

import com.galdefen.base.bean.BaseResponse;

/**
 * 用来表示 密码丢失的
 */
public class PasswordLostResponse extends BaseResponse {

}
