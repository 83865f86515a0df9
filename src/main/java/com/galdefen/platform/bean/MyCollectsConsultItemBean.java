package com.galdefen.platform.bean;

/**
 * 功能: 我收藏的资讯条目(/User/Collect/List 资讯类的 list 元素); 字段与文章列表条目相同,
 * 另有是否已收藏、是否外部链接.
 */
public class MyCollectsConsultItemBean extends ArticleListItemBean {

    private boolean isCollect;// 是否已收藏
    private boolean isExternalLink;// 是否外部链接

    public boolean getIsCollect() {
        return isCollect;
    }

    public boolean getIsExternalLink() {
        return isExternalLink;
    }

    /**
     * 收藏次数的数值; 为 null 时返回 0, 不是整数时抛 NumberFormatException.
     */
    public int getCollectCountNumber() {
        return getCollectCount() == null ? 0 : Integer.parseInt(getCollectCount());
    }

    /**
     * 更新时间戳的数值; 为 null 时返回 0, 不是整数时抛 NumberFormatException.
     */
    public long getUpdateTimeNumber() {
        return getUpdateTime() == null ? 0 : Long.parseLong(getUpdateTime());
    }
}
