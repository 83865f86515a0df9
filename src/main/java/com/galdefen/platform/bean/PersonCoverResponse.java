package com.galdefen.platform.bean;

import com.galdefen.base.bean.BaseResponse;

/**
 * 用来表示 上传头像接口
 */


public class PersonCoverResponse extends BaseResponse{
}
