/*
 * Carries the reply for one of the user's red packets: name, amount and description, all kept as
 * strings and read only through getters.
 */
package com.galdefen.platform.bean;

import com.galdefen.base.bean.BaseResponse;

/**
 * 功能: 我的红包详情(/User/Redbag/Detail/My).
 */
public class RedPacketDetailsResponse extends BaseResponse {

    private String redbagName;
    private String money;
    private String desc;

    public String getRedbagName() {
        return redbagName;
    }

    public String getMoney() {
        return money;
    }

    public String getDesc() {
        return desc;
    }
}
