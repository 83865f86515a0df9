package com.galdefen.platform.bean;

import com.galdefen.base.bean.BaseResponse;

/**
 * 添加融资计划
 */
public class ProjectAddFinancingResponse extends BaseResponse{
}
