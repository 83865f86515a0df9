/*
 * Plain holder of three strings (stage id, money and unit id) with no parent class and no
 * conversion or validation in its accessors.
 */
package com.galdefen.platform.bean;

public class PlanBean {

    String stageId;
    String money;
    String unitId;

    public String getStageId() {
        return stageId;
    }

    public void setStageId(String stageId) {
        this.stageId = stageId;
    }

    public String getMoney() {
        return money;
    }

    public void setMoney(String money) {
        this.money = money;
    }

    public String getUnitId() {
        return unitId;
    }

    public void setUnitId(String unitId) {
        this.unitId = unitId;
    }
}
