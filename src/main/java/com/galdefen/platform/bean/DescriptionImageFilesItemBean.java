package com.galdefen.platform.bean;

import com.activeandroid.Model;

/**
 * 功能: 大赛详情的描述图片条目(DescriptionImageFilesBean 的 list 元素).
 * 目前没有调用方读取它的字段, 所以不声明字段.
 */
public class DescriptionImageFilesItemBean extends Model {
}
