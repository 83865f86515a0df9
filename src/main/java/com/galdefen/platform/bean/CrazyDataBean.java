package com.galdefen.platform.bean;

/**
 * 测试疯子天使接口用
 */
public class CrazyDataBean extends CrazyDataitemBean {
}
