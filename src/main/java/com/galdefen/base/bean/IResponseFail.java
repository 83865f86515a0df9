/*
 * Serializable contract for a failed response, with a code, a message and a status that can each
 * be read and set.
 */
package com.galdefen.base.bean;

import java.io.Serializable;

/***
 * 基础响应失败接口-功能
 */
public interface IResponseFail extends Serializable{
    public void setCode(int code);
    public int getCode();

    public void setMsg(String msg);
    public String getMsg();
    
    public void setStatus(int status);
    public int getStatus();
}
