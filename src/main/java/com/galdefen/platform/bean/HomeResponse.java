/*
 * Groups the home page data into five lists: articles, image banners, experts, investors and
 * projects. Each list is stored and returned by reference through its setter and getter, with no
 * copying or null check, so a section that was never set reads null.
 */
package com.galdefen.platform.bean;

import com.galdefen.base.bean.BaseResponse;

import java.util.List;

public class HomeResponse extends  BaseResponse{
    /**
     * Article entries use HomeNewsItemBean, which adds no members to ArticleListItemBean.
     */
    List<HomeNewsItemBean> articles;
    List<ImageBannerBean> banners;
    List<HomeExpertItemBean> experts;
    List<HomeInvestorItemBean> investors;
    List<HomeProjectItemBean> projects;

    public List<HomeNewsItemBean> getArticles() {
        return articles;
    }

    public void setArticles(List<HomeNewsItemBean> articles) {
        this.articles = articles;
    }

    public List<ImageBannerBean> getBanners() {
        return banners;
    }

    public void setBanners(List<ImageBannerBean> banners) {
        this.banners = banners;
    }

    public List<HomeExpertItemBean> getExperts() {
        return experts;
    }

    public void setExperts(List<HomeExpertItemBean> experts) {
        this.experts = experts;
    }

    public List<HomeInvestorItemBean> getInvestors() {
        return investors;
    }

    public void setInvestors(List<HomeInvestorItemBean> investors) {
        this.investors = investors;
    }

    public List<HomeProjectItemBean> getProjects() {
        return projects;
    }

    public void setProjects(List<HomeProjectItemBean> projects) {
        this.projects = projects;
    }
}
