package com.galdefen.platform.bean;

import com.galdefen.base.bean.BaseResponse;

/**
 * 用来表示 第二个填写项目描述
 */
public class ProjectDescribeResponse extends BaseResponse {
}
