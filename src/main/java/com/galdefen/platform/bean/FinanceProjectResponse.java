package com.galdefen.platform.bean;

import com.galdefen.base.bean.BaseResponse;

/**
 * 融资项目列表
 *   融资项目列表，当我是投资人时，我申请投资过的项目列表，当我是创业者时，我融资过的项目列表
 */
public class FinanceProjectResponse extends BaseResponse {
}
