package com.galdefen.platform.bean;

/**
 * 功能: 牛人列表条目(/Niuren/List 的 list 元素); 字段与专家列表条目相同.
 */
public class NiurenListItemBean extends ExpertListItemBean {
}
