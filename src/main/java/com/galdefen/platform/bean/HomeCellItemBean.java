/*
 * A home-grid cell built entirely by its constructor. There are no setters, so changing a cell
 * means creating a new instance.
 */
package com.galdefen.platform.bean;

import com.activeandroid.Model;

/**
 * 功能: 首页服务格子: 标题、说明和本地图标, 由 HomeActivity 直接创建.
 */
public class HomeCellItemBean extends Model {

    private String title;
    private String content;
    /**
     * An int resource id rather than a remote address, unlike the image fields of the other beans
     * in this package.
     */
    private int imgRes;// 图标资源id

    public HomeCellItemBean(String title, String content, int imgRes) {
        this.title = title;
        this.content = content;
        this.imgRes = imgRes;
    }

    public String getTitle() {
        return title;
    }

    public String getContent() {
        return content;
    }

    public int getImgRes() {
        return imgRes;
    }
}
