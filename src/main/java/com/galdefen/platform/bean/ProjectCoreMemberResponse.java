package com.galdefen.platform.bean;

import com.galdefen.base.bean.BaseResponse;

/**
 * 用来表示 第四个填写项目核心成员
 */

public class ProjectCoreMemberResponse extends BaseResponse{
}
