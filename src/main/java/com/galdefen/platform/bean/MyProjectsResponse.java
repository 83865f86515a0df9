package com.galdefen.platform.bean;

import com.galdefen.base.bean.BaseResponse;

/**
 * 用来表示 点击+号碰到的List
 */
public class MyProjectsResponse extends BaseResponse {

}
