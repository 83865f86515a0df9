package com.galdefen.platform.bean;

import com.activeandroid.Model;

/**
 * 功能: 疯狂天使申请的返回条目(MadAngelSwriteApplyResponse 的 list 元素).
 * 目前没有调用方读取它的字段, 所以不声明字段.
 */
public class MadAngelSwriteApplyItemBean extends Model {
}
