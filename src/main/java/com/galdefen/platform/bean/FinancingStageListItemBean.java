package com.galdefen.platform.bean;

import com.activeandroid.Model;

/**
 * 功能: 融资阶段条目(FinancingStageListResponse 的 list 元素, 也是用户项目的 projectFinancingPlan 元素).
 */
public class FinancingStageListItemBean extends Model {

    private String stageName;// 阶段名

    public String getStageName() {
        return stageName;
    }
}
