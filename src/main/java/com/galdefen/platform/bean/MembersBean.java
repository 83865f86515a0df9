/*
 * A mutable member payload that is filled by setters and serialized through getters. It can hold
 * the previous avatar address and a newly uploaded avatar result at the same time.
 */
package com.galdefen.platform.bean;

import com.activeandroid.Model;
import com.galdefen.library.qiniu.galdefen.bean.QiNiuRequestBody;

/**
 * 功能: 添加/修改核心成员时提交的 member 参数.
 * avatarBody 是新上传头像的七牛结果; avatar 是原头像地址(修改时).
 * 请求参数由 Jackson 按 getter 写成 JSON, 所以每个字段都有 getter.
 */
public class MembersBean extends Model {

    private String no;// 成员编号, 修改时才有
    private String name;
    private String title;// 职位
    private String synopsis;// 简介
    /**
     * A plain address string; nothing here derives it from avatarBody.
     */
    private String avatar;
    /**
     * Null until setAvatarBody is called. Setting it does not clear avatar, so both fields may be
     * present in one submission, and the caller decides which one is meaningful.
     */
    private QiNiuRequestBody avatarBody;

    public String getNo() {
        return no;
    }

    public void setNo(String no) {
        this.no = no;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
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

    public QiNiuRequestBody getAvatarBody() {
        return avatarBody;
    }

    public void setAvatarBody(QiNiuRequestBody avatarBody) {
        this.avatarBody = avatarBody;
    }
}
