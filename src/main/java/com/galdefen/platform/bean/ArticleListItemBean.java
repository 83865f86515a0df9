/*
 * Read-only row data for an article list, one instance per list element. Every field stays a
 * String as received, including the collect count and the update time, so any caller that needs a
 * number or a date must parse it.
 */
package com.galdefen.platform.bean;

import com.activeandroid.Model;

/**
 * 功能: 文章(资讯)列表条目(/Article/List/All, /Article/List/Category 的 list 元素).
 */
public class ArticleListItemBean extends Model {

    private String articleId;
    private String title;
    private String logo;// 文章图片
    private String avatar;// 作者头像
    private String name;// 作者
    private String categoryName;
    /**
     * Kept as text, so it must be parsed before comparing or adding counts.
     */
    private String collectCount;// 收藏次数
    /**
     * Kept as raw text; formatting it for display is left to the reader.
     */
    private String updateTime;// 更新时间, 时间戳
    private String link;// 详情链接

    public String getArticleId() {
        return articleId;
    }

    public String getTitle() {
        return title;
    }

    public String getLogo() {
        return logo;
    }

    public String getAvatar() {
        return avatar;
    }

    public String getName() {
        return name;
    }

    public String getCategoryName() {
        return categoryName;
    }

    public String getCollectCount() {
        return collectCount;
    }

    public String getUpdateTime() {
        return updateTime;
    }

    public String getLink() {
        return link;
    }
}
