/*
 * Holds a project's financing plan as three strings (amount, unit name and round name), matching
 * the JSON shape shown below. Money and its unit are separate, so displaying an amount needs both.
 */
package com.galdefen.platform.bean;

import com.activeandroid.Model;

/**
 * 用来表示 项目融资计划
 */

/**
 * {
 "money": "string",----->融资金额
 "stageName": "string",----->轮次
 "unitName": "string"----->单位
 }
 */

public class MyCollectsProjectFinancingPlanItemBean extends Model {

    String money;

    String unitName;

    String stageName;


    public String getMoney() {
        return money;
    }

    public void setMoney(String money) {
        this.money = money;
    }

    public String getUnitName() {
        return unitName;
    }

    public void setUnitName(String unitName) {
        this.unitName = unitName;
    }

    public String getStageName() {
        return stageName;
    }

    public void setStageName(String stageName) {
        this.stageName = stageName;
    }
}
