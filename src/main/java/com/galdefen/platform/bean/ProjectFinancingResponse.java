package com.galdefen.platform.bean;

import com.galdefen.base.bean.BaseResponse;

/**
 * 用来表示 第五个填写项目融资
 */
public class ProjectFinancingResponse extends BaseResponse{
}
