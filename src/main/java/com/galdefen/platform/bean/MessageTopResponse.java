/*
 * Empty BaseResponse subclass carrying an empty Serializable nested ItemResponse class.
 */
package com.galdefen.platform.bean;

import com.galdefen.base.bean.BaseResponse;

import java.io.Serializable;

/**
 * 用来表示 消息中心的置顶bean--顶层bean
 */
public class MessageTopResponse extends BaseResponse {

    public static class ItemResponse implements Serializable{

    }

}
