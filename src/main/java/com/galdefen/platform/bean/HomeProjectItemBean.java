package com.galdefen.platform.bean;

/**
 * 功能: 首页推荐项目条目(/App/Home 的 projects 元素); 字段与项目列表条目相同.
 */
public class HomeProjectItemBean extends ProjectListItemBean {
}
