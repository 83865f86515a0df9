package com.galdefen.platform.bean;

import com.galdefen.base.bean.BaseResponse;

/**
 * 用来表示 牛人申请
 */
public class NiurenApplyResponse extends BaseResponse{

}
