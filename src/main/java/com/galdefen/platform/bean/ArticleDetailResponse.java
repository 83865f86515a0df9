/*
 * Read-only holder for one article's detail response: its id, the title, summary and logo image
 * used for sharing, and whether the current user has collected it.
 */
package com.galdefen.platform.bean;

import com.galdefen.base.bean.BaseResponse;

/**
 * 资讯详情(/Article/Detail/App): 分享用的标题、摘要、图片和是否已收藏
 */
public class ArticleDetailResponse extends BaseResponse {

    private String articleId;
    private String title;
    private String summary;
    private String logo;
    private boolean isCollect;

    public String getArticleId() {
        return articleId;
    }

    public String getTitle() {
        return title;
    }

    public String getSummary() {
        return summary;
    }

    public String getLogo() {
        return logo;
    }

    public boolean isIsCollect() {
        return isCollect;
    }
}
