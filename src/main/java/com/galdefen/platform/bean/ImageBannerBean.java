/*
 * One banner image. It satisfies ImageBannerView.IImageBanner through its picture and title
 * getters, while the link remains an extra accessor outside that interface.
 */
package com.galdefen.platform.bean;

import com.activeandroid.Model;
import com.galdefen.base.widget.ImageBannerView;

/**
 * 功能: 一张轮播图(/App/Home 的 banners 元素): 图片地址、标题和点击打开的链接.
 */
public class ImageBannerBean extends Model implements ImageBannerView.IImageBanner {

    private String picUrl;
    private String title;
    private String link;// 链接, 太短(不超过 3 个字符)时不打开

    @Override
    public String getPicUrl() {
        return picUrl;
    }

    @Override
    public String getTitle() {
        return title;
    }

    public String getLink() {
        return link;
    }
}
