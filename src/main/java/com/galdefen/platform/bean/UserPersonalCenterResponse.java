/*
 * Carries the sidebar header data from the personal center reply: avatar, nickname, signature and
 * the fan, follow and favourite counts, all as strings.
 */
package com.galdefen.platform.bean;

import com.galdefen.base.bean.BaseResponse;

/**
 * 功能: 个人中心(/User/Personal/Center): 侧边栏头部显示的用户信息.
 * 返回后按属性合并进本地保存的 UserInfoBean(BeanUtils.copyProperties), 所以字段名和类型与 UserInfoBean 一致.
 */
public class UserPersonalCenterResponse extends BaseResponse {

    /**
     * BeanUtils.copyProperties skips null values, so any field missing from the reply leaves the
     * stored UserInfoBean value as it was.
     */
    private String avatar;
    private String nick;
    private String signature;
    private String fansCount;// 粉丝数
    private String focusCount;// 关注数
    private String collectCount;// 收藏数

    public String getAvatar() {
        return avatar;
    }

    public String getNick() {
        return nick;
    }

    public String getSignature() {
        return signature;
    }

    public String getFansCount() {
        return fansCount;
    }

    public String getFocusCount() {
        return focusCount;
    }

    public String getCollectCount() {
        return collectCount;
    }
}
