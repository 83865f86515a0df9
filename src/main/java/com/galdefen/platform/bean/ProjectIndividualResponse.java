package com.galdefen.platform.bean;

import com.galdefen.base.bean.BaseResponse;

/**
 * 个人相关的
 */
public class ProjectIndividualResponse extends BaseResponse {
}
