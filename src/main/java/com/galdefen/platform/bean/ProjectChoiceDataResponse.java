package com.galdefen.platform.bean;

import com.galdefen.base.bean.BaseResponse;

/**
 *项目选项数据=====LIST
 */

public class ProjectChoiceDataResponse extends BaseResponse{
}
