/*
 * One row of the cash bill list: date, weekday, signed amount, type names and a note, all
 * read-only strings; red packet bill rows reuse these fields through UserRedbagItemBean.
 */
package com.galdefen.platform.bean;

import com.activeandroid.Model;

/**
 * 功能: 现金账单列表条目(/User/Cash/Bill/List 的 list 元素).
 */
public class UserBillListItemBean extends Model {

    private String day;// 日期
    private String week;// 星期
    /**
     * Kept as text, so the minus sign stays inside the value itself.
     */
    private String money;// 金额, 负数为支出
    private String billTypeName;
    private String tradeTypeName;
    private String notes;// 说明

    public String getDay() {
        return day;
    }

    public String getWeek() {
        return week;
    }

    public String getMoney() {
        return money;
    }

    public String getBillTypeName() {
        return billTypeName;
    }

    public String getTradeTypeName() {
        return tradeTypeName;
    }

    public String getNotes() {
        return notes;
    }
}
