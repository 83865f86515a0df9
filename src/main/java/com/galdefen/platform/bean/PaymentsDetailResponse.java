package com.galdefen.platform.bean;

import com.galdefen.base.bean.BaseResponse;

/**
 * 用来表示  账号，只拉取财务记录
 */

public class PaymentsDetailResponse extends BaseResponse{

}
