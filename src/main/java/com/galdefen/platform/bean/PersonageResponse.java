package com.galdefen.platform.bean;

import com.galdefen.base.bean.BaseResponse;

/**
 * 用来表示 个人中心
 */

public class PersonageResponse extends BaseResponse{
}
