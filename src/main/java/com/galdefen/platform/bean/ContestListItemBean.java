/*
 * Holds one contest entry for a list: its id, name, status text, logo and poster image paths, a
 * link, and the isRecommend and isSelf flags. Every value is kept as received, with ids as Strings
 * and flags as boxed Booleans. The one derived value is a parsed integer id. The class extends the
 * ActiveAndroid Model so an entry can be persisted.
 */
package com.galdefen.platform.bean;

import com.activeandroid.Model;

public class ContestListItemBean extends Model {
    /**
     * contestID : 1
     * isRecommend : false
     * statusName : 报名中
     * logo : /Uploads/contest/57d45b0b34024.jpg
     * posterImage : /Uploads/contest/59132b33e7207.png
     * contestName : 第二届智业大赛
     * isSelf : false
     */
    private String contestID;
    /**
     * Boxed Boolean, so this flag and isSelf are null when absent and must be null-checked before
     * unboxing.
     */
    private Boolean isRecommend;
    /**
     * The link does not appear in the sample response, so it may be null for entries that carry
     * none.
     */
    private String link;
    private String statusName;
    /**
     * Sample values such as the logo and poster paths are server-relative paths starting with
     * /Uploads, not full addresses.
     */
    private String logo;
    private String posterImage;
    private String contestName;
    private Boolean isSelf;

    public String getContestID() {
        return contestID;
    }

    /**
     * Parses contestID with no fallback. "1" gives 1, while a null or non-numeric id throws
     * NumberFormatException.
     */
    public Integer getContestIDNumber() {
        return Integer.parseInt(contestID);
    }

    public void setContestID(String contestID) {
        this.contestID = contestID;
    }

    public Boolean getIsRecommend() {
        return isRecommend;
    }

    public void setIsRecommend(Boolean isRecommend) {
        this.isRecommend = isRecommend;
    }

    public String getLink() {
        return link;
    }

    public void setLink(String link) {
        this.link = link;
    }

    public String getStatusName() {
        return statusName;
    }

    public void setStatusName(String statusName) {
        this.statusName = statusName;
    }

    public String getLogo() {
        return logo;
    }

    public void setLogo(String logo) {
        this.logo = logo;
    }

    public String getPosterImage() {
        return posterImage;
    }

    public void setPosterImage(String posterImage) {
        this.posterImage = posterImage;
    }

    public String getContestName() {
        return contestName;
    }

    public void setContestName(String contestName) {
        this.contestName = contestName;
    }

    public Boolean getIsSelf() {
        return isSelf;
    }

    public void setIsSelf(Boolean isSelf) {
        this.isSelf = isSelf;
    }
}
