/*
 * Carries the user's red packet list reply: a total amount kept as a string plus the item list,
 * both read only through getters.
 */
package com.galdefen.platform.bean;

import com.galdefen.base.bean.BaseResponse;
import java.util.List;

/**
 * 功能: 我的红包(/User/Redbag/List/My): 总金额和红包列表.
 */
public class RedPacketResponse extends BaseResponse {

    private String totalMoney;
    /**
     * Has no initial value, so it stays null unless the parsed reply fills it.
     */
    private List<RedPacketItemBean> redbags;

    public String getTotalMoney() {
        return totalMoney;
    }

    public List<RedPacketItemBean> getRedbags() {
        return redbags;
    }
}
