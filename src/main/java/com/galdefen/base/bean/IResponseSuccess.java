package com.galdefen.base.bean;

import java.io.Serializable;

/***
 * 基础响应成功接口-功能
 */
public interface IResponseSuccess extends Serializable{
}
