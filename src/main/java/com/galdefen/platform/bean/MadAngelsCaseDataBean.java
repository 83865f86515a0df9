package com.galdefen.platform.bean;

/**
 * 疯狂天使案例
 */
public class MadAngelsCaseDataBean extends MadAngelsCaseDataItemBean{
}
