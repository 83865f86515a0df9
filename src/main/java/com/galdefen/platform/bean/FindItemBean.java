package com.galdefen.platform.bean;

/**
 * 功能: 发现页的轮播图(/App/Discovery 的 banners 元素); 字段与首页轮播图相同.
 */
public class FindItemBean extends ImageBannerBean {
}
