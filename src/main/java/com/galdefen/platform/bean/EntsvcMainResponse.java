/*
 * Read-only content of the enterprise-service home screen: a list of banner images and a list of
 * service categories. BannersBean adds nothing to ImageBannerBean; it only gives the banner list
 * its own element type. Each category carries a name, an icon address and the goods id it leads
 * to.
 */
package com.galdefen.platform.bean;

import com.galdefen.base.bean.BaseResponse;
import java.io.Serializable;
import java.util.List;

/**
 * 功能: 企业服务首页(/Entsvc/Main): 轮播图和服务分类.
 */
public class EntsvcMainResponse extends BaseResponse {

    private List<BannersBean> banners;
    private List<CategoriesBean> categories;

    public List<BannersBean> getBanners() {
        return banners;
    }

    public List<CategoriesBean> getCategories() {
        return categories;
    }

    /**
     * 一张轮播图; 字段与首页轮播图相同.
     */
    public static class BannersBean extends ImageBannerBean {
    }

    /**
     * 一个服务分类, 点击进入它的商品.
     */
    public static class CategoriesBean implements Serializable {

        private String categoryID;
        private String categoryName;
        private String categoryIcon;// 图标地址
        private String goodsID;

        public String getCategoryID() {
            return categoryID;
        }

        public String getCategoryName() {
            return categoryName;
        }

        public String getCategoryIcon() {
            return categoryIcon;
        }

        public String getGoodsID() {
            return goodsID;
        }
    }
}
