/*
 * Stores one record as four strings with plain accessors. money and obtainTime are kept as text
 * and are never parsed or validated here.
 */
package com.galdefen.platform.bean;

public class RedPacketItemBean {

    /**
     * Fields have package access, so classes in this package can read or write them directly and
     * bypass the accessors.
     */
    String redbagID;
    String obtainTime;
    String redbagName;
    String money;

    public String getRedbagID() {
        return redbagID;
    }

    public void setRedbagID(String redbagID) {
        this.redbagID = redbagID;
    }

    public String getObtainTime() {
        return obtainTime;
    }

    public void setObtainTime(String obtainTime) {
        this.obtainTime = obtainTime;
    }

    public String getRedbagName() {
        return redbagName;
    }

    public void setRedbagName(String redbagName) {
        this.redbagName = redbagName;
    }

    public String getMoney() {
        return money;
    }

    public void setMoney(String money) {
        this.money = money;
    }
}
