/*
 * Response extending BaseResponse with one string field, meetingTimeDesc, which its getter and
 * setter read and write unchanged.
 */
package com.galdefen.platform.bean;

import com.galdefen.base.bean.BaseResponse;

public class NiurenMeetingTimeGetResponse extends BaseResponse {


    /**
     * 活动时间描述
     */
    private String meetingTimeDesc;

    public String getMeetingTimeDesc() {
        return meetingTimeDesc;
    }

    public void setMeetingTimeDesc(String meetingTimeDesc) {
        this.meetingTimeDesc = meetingTimeDesc;
    }
}
