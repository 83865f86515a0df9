package com.galdefen.platform.bean;

import com.galdefen.base.bean.BaseResponse;

/**
 * 功能: 项目首页TOP项目
 */
public class ChinaIdeaTopResponse extends BaseResponse  {
}
