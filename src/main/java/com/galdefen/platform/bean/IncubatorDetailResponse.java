/*
 * Incubator detail on top of the response envelope: id, name, logo address and synopsis, all
 * read-only strings with no derived values.
 */
package com.galdefen.platform.bean;

import com.galdefen.base.bean.BaseResponse;

/**
 * 功能: 孵化器详情(/Incubator/Get).
 */
public class IncubatorDetailResponse extends BaseResponse {

    private String incubatorId;
    private String name;
    private String logo;
    private String synopsis;

    public String getIncubatorId() {
        return incubatorId;
    }

    public String getName() {
        return name;
    }

    public String getLogo() {
        return logo;
    }

    public String getSynopsis() {
        return synopsis;
    }
}
