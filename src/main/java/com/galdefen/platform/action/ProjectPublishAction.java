package com.galdefen.platform.action;

/**
 * 项目发布(我的项目 -> 待发布)的操作
 */
public interface ProjectPublishAction {

    /**
     * 点击发布: projectId 为空时只提示先完善项目基本信息, 否则提交审核
     */
    void clickPostButton(String projectId);

    /**
     * 提交项目发布审核(不检查 projectId)
     */
    void ReviewApply(String projectId);
}
