package com.galdefen.platform.bean;

import com.galdefen.base.bean.BaseResponse;

/**
 * 功能: 发布终极项目
 */
public class ChinaIdeaProjectPublishedFinishedResponse extends BaseResponse {
}
