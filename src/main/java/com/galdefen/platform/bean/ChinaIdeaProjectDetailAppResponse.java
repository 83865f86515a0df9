/*
 * Carries the combined detail of one project for the app. It holds identity fields (projectId,
 * projectName, uid, imId, name), display text and images (synopsis, avatar, link), and four
 * actions: like, share, region score and final score. Each action is described by a bare flag plus
 * a Button flag and a Can flag, while isCollect stands alone. The class extends the ActiveAndroid
 * Model and implements IResponseSuccess. It holds data only; its one piece of logic is the null
 * default in getIsLikeCan.
 */
package com.galdefen.platform.bean;

import com.activeandroid.Model;
import com.galdefen.base.bean.IResponseSuccess;

/**
 * 功能: 项目信息综合
 */
public class ChinaIdeaProjectDetailAppResponse extends Model implements IResponseSuccess {

    /**
     * isLike : false
     * isScoreFinal : false
     * isScoreFinalButton : false
     * isLikeButton : false
     * imId : 19
     * synopsis : 用于测试3个项目专用项目
     * isCollect : false
     * isScoreRegion : false
     * isShareButton : true
     * uid : 6
     * isScoreRegionCan : false
     * isShareCan : false
     * isShare : false
     * isScoreRegionButton : false
     * projectName : 这项目名字超长的
     * projectId : 19
     * isLikeCan : false
     * isScoreFinalCan : false
     */

    private Boolean isLike;
    /**
     * Every flag is a boxed Boolean, so a flag the response leaves out stays null. Unboxing such a
     * getter in a condition, as in if (getIsScoreFinal()), throws NullPointerException;
     * getIsLikeCan is the only getter that guards against this.
     */
    private Boolean isScoreFinal;
    private Boolean isScoreFinalButton;
    private Boolean isLikeButton;
    /**
     * Ids are kept as Strings even though the sample response shows numbers such as 19, so callers
     * compare them as text or parse them themselves.
     */
    private String imId;
    private String avatar;
    private String synopsis;
    private Boolean isCollect;
    private String link;
    private Boolean isScoreRegion;
    /**
     * Share, like, region score and final score each keep three separate flags: bare, Button and
     * Can. In the sample, isShareButton is true while isShareCan and isShare are false, so none of
     * the three can be inferred from another.
     */
    private Boolean isShareButton;
    private String uid;
    private Boolean isScoreRegionCan;
    private Boolean isShareCan;
    private Boolean isShare;
    private Boolean isScoreRegionButton;
    private String projectName;
    private String projectId;
    private Boolean isLikeCan;
    private Boolean isScoreFinalCan;
    /**
     * name : 公司名称
     */

    private String name;

    public Boolean getIsLikeButton() {
        return isLikeButton;
    }

    public void setIsLikeButton(Boolean isLikeButton) {
        this.isLikeButton = isLikeButton;
    }

    public Boolean getIsScoreFinal() {
        return isScoreFinal;
    }

    public void setIsScoreFinal(Boolean isScoreFinal) {
        this.isScoreFinal = isScoreFinal;
    }

    /**
     * Returns the raw field, which may be null; no false default is applied here.
     */
    public Boolean getIsLike() {
        return isLike;
    }

    public void setIsLike(Boolean isLike) {
        this.isLike = isLike;
    }

    public Boolean getIsScoreRegionCan() {
        return isScoreRegionCan;
    }

    public void setIsScoreRegionCan(Boolean isScoreRegionCan) {
        this.isScoreRegionCan = isScoreRegionCan;
    }

    public Boolean getIsScoreFinalCan() {
        return isScoreFinalCan;
    }

    public void setIsScoreFinalCan(Boolean isScoreFinalCan) {
        this.isScoreFinalCan = isScoreFinalCan;
    }

    public Boolean getIsCollect() {
        return isCollect;
    }

    public void setIsCollect(Boolean isCollect) {
        this.isCollect = isCollect;
    }

    public String getLink() {
        return link;
    }

    public void setLink(String link) {
        this.link = link;
    }

    public String getSynopsis() {
        return synopsis;
    }

    public void setSynopsis(String synopsis) {
        this.synopsis = synopsis;
    }

    public String getAvatar() {
        return avatar;
    }

    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }

    public Boolean getIsScoreFinalButton() {
        return isScoreFinalButton;
    }

    public void setIsScoreFinalButton(Boolean isScoreFinalButton) {
        this.isScoreFinalButton = isScoreFinalButton;
    }

    public String getImId() {
        return imId;
    }

    public void setImId(String imId) {
        this.imId = imId;
    }

    public Boolean getIsShareButton() {
        return isShareButton;
    }

    public void setIsShareButton(Boolean isShareButton) {
        this.isShareButton = isShareButton;
    }

    public Boolean getIsScoreRegion() {
        return isScoreRegion;
    }

    public void setIsScoreRegion(Boolean isScoreRegion) {
        this.isScoreRegion = isScoreRegion;
    }

    public String getUid() {
        return uid;
    }

    public void setUid(String uid) {
        this.uid = uid;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public Boolean getIsShare() {
        return isShare;
    }

    public void setIsShare(Boolean isShare) {
        this.isShare = isShare;
    }

    public Boolean getIsShareCan() {
        return isShareCan;
    }

    public void setIsShareCan(Boolean isShareCan) {
        this.isShareCan = isShareCan;
    }

    public Boolean getIsScoreRegionButton() {
        return isScoreRegionButton;
    }

    public void setIsScoreRegionButton(Boolean isScoreRegionButton) {
        this.isScoreRegionButton = isScoreRegionButton;
    }

    public String getProjectName() {
        return projectName;
    }

    public void setProjectName(String projectName) {
        this.projectName = projectName;
    }

    public String getProjectId() {
        return projectId;
    }

    public void setProjectId(String projectId) {
        this.projectId = projectId;
    }

    /**
     * This is the only getter that maps null to false, so it is safe to unbox directly. For
     * example, a response without isLikeCan yields false rather than null.
     */
    public Boolean getIsLikeCan() {
        return isLikeCan == null ? false : isLikeCan;
    }

    public void setIsLikeCan(Boolean isLikeCan) {
        this.isLikeCan = isLikeCan;
    }

}
