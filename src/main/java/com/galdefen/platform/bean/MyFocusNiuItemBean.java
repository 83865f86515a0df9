package com.galdefen.platform.bean;

/**
 * 功能: 我关注的牛人列表条目(/User/Focus/List); 字段与关注列表条目相同.
 */
public class MyFocusNiuItemBean extends MyFocusResponseItem {
}
