/*
 * A flat project detail. It holds the project fields for sharing, the owner's uid, chat id, name
 * and avatar, and a collected flag, all in one object without nested beans.
 */
package com.galdefen.platform.bean;

import com.galdefen.base.bean.BaseResponse;

/**
 * 项目详情(/Project/Detail/App): 分享用的项目信息, 项目负责人(在线沟通用)和是否已收藏
 */
public class ProjectDetailResponse extends BaseResponse {

    private String projectId;
    private String projectName;
    private String synopsis;
    private String logo;
    /**
     * uid, imId, name and avatar describe the owner, not the project; name is the person's name,
     * while projectName is the project's.
     */
    private String uid;// 项目负责人
    private String imId;
    private String name;
    private String avatar;
    /**
     * A primitive that is false when not set, exposed through isIsCollect.
     */
    private boolean isCollect;

    public String getProjectId() {
        return projectId;
    }

    public String getProjectName() {
        return projectName;
    }

    public String getSynopsis() {
        return synopsis;
    }

    public String getLogo() {
        return logo;
    }

    public String getUid() {
        return uid;
    }

    public String getImId() {
        return imId;
    }

    public String getName() {
        return name;
    }

    public String getAvatar() {
        return avatar;
    }

    public boolean isIsCollect() {
        return isCollect;
    }
}
