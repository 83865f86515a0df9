package com.galdefen.platform.bean;

import com.galdefen.base.bean.BaseResponse;

/**
 * 用来表示 消息处理的bean---上层bean
 */
public class MessageResponse extends BaseResponse {

}
