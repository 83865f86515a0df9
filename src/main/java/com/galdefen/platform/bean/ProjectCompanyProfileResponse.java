package com.galdefen.platform.bean;

import com.galdefen.base.bean.BaseResponse;

/**
 * 用来表示 第三个填写项目公司简介
 */

public class ProjectCompanyProfileResponse extends BaseResponse {
}
