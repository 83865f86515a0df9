package com.galdefen.platform.bean;

import com.galdefen.base.bean.BaseResponse;

/**
 * 用来表示 请求后得到的资讯详情的表单
 */
public class NewsDetailResponse extends BaseResponse{
}
