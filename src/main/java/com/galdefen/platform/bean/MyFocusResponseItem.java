package com.galdefen.platform.bean;

/**
 * 功能: 我的关注列表条目(/User/Focus/List 的 list 元素); 字段与粉丝列表条目相同, 另有详情链接.
 */
public class MyFocusResponseItem extends MyFansResponseItem {

    private String detailLink;

    public String getDetailLink() {
        return detailLink;
    }
}
