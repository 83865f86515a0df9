/*
 * One investment record in a participation detail, with all four values kept as strings.
 */
package com.galdefen.platform.bean;

import com.activeandroid.Model;

/**
 * 功能: 疯狂天使 我的参与详情里的一条投资记录.
 */
public class FinancingListBean extends Model {

    private String name;// 投资方名称
    private String logo;
    /**
     * The amount is in units of ten thousand, so "50" means 500,000; convert it before comparing
     * with amounts in other units.
     */
    private String capital;// 投资金额(万)
    private String investTime;// 投资时间, 时间戳

    public String getName() {
        return name;
    }

    public String getLogo() {
        return logo;
    }

    public String getCapital() {
        return capital;
    }

    public String getInvestTime() {
        return investTime;
    }
}
