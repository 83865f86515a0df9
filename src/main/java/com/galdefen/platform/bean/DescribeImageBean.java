/*
 * Mutable record of one description image that holds an uploaded url and a local path side by
 * side; nothing here enforces that only one of them is set.
 */
package com.galdefen.platform.bean;

import com.activeandroid.Model;

/**
 * 功能: 项目描述里的一张图片.
 * url: 已上传到服务器的图片地址; path: 还未上传的本地图片路径. 二者一般只有一个有值.
 */
public class DescribeImageBean extends Model {

    private String url;
    private String path;

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public String getPath() {
        return path;
    }

    public void setPath(String path) {
        this.path = path;
    }
}
