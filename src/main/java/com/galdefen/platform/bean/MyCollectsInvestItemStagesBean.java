/*
 * A name-only stage entry paired with the categories bean. It carries no stage id, so any matching
 * must be done by name.
 */
package com.galdefen.platform.bean;

import com.activeandroid.Model;

/**
 * 功能: 收藏的投资机构所投的融资阶段(MyCollectsInvestItemBean.financingStages 元素).
 */
public class MyCollectsInvestItemStagesBean extends Model {

    private String stageName;

    public String getStageName() {
        return stageName;
    }
}
