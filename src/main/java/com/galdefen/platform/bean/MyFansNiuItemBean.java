package com.galdefen.platform.bean;

/**
 * 功能: 关注我的牛人列表条目(/User/Fans/List); 字段与粉丝列表条目相同.
 */
public class MyFansNiuItemBean extends MyFansResponseItem {
}
