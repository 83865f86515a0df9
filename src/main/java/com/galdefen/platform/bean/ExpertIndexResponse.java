package com.galdefen.platform.bean;

import com.galdefen.base.bean.BaseResponse;

//专家首页
public class ExpertIndexResponse extends BaseResponse {
}
