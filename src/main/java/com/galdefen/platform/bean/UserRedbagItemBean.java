package com.galdefen.platform.bean;

/**
 * 功能: 红包账单列表条目(/User/Redbag/Bill/List 的 list 元素); 字段与现金账单条目相同.
 */
public class UserRedbagItemBean extends UserBillListItemBean {
}
