/*
 * Pairs the selectable subject list with the owning expert's identity fields, so a caller gets
 * both from one response.
 */
package com.galdefen.platform.bean;

import com.galdefen.base.bean.BaseResponse;
import java.util.List;

/**
 * 功能: 发消息时可选的我的课题(/Subject/List/My/Available/Choose): 课题列表加上课题所属专家的 uid/imId/详情链接.
 */
public class ExpertSubjectListMyChooseResponse extends BaseResponse {

    private String uid;
    private String imId;
    private String detailLink;
    /**
     * The getter returns this same list instance, so changes a caller makes to it show through
     * this object.
     */
    private List<ExpertSubjectListMyItemBean> subjects;

    public String getUid() {
        return uid;
    }

    public String getImId() {
        return imId;
    }

    public String getDetailLink() {
        return detailLink;
    }

    public List<ExpertSubjectListMyItemBean> getSubjects() {
        return subjects;
    }
}
