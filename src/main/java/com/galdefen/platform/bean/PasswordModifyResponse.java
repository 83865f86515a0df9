package com.galdefen.platform.bean;

import com.galdefen.base.bean.BaseResponse;

/**
 * 用来表示 密码更改相关
 */

public class PasswordModifyResponse extends BaseResponse {

}
