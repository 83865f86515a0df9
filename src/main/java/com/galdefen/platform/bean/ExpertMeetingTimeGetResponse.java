/*
 * Adds one meetingTimeDesc string to BaseResponse; it stays null until setMeetingTimeDesc is
 * called.
 */
package com.galdefen.platform.bean;

import com.galdefen.base.bean.BaseResponse;

public class ExpertMeetingTimeGetResponse extends BaseResponse{
    private String meetingTimeDesc;

    public String getMeetingTimeDesc() {
        return meetingTimeDesc;
    }

    public void setMeetingTimeDesc(String meetingTimeDesc) {
        this.meetingTimeDesc = meetingTimeDesc;
    }
}
