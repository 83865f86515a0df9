package com.galdefen.platform.bean;

import com.galdefen.base.bean.BaseResponse;

/**
 * 用来表示 第一个填写项目基本信息
 */

public class ProjectBasicMessageResponse extends BaseResponse{
}
