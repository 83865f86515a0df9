/*
 * Declares adding and updating a project's financing-history entry, and mapping a financing stage
 * id to its list position.
 */
package com.galdefen.platform.action;

import com.galdefen.platform.bean.DatadictFinancingStageListItemBean;
import com.galdefen.platform.bean.HistoryBean;

import java.util.List;

public interface AddHistoryFinanceAction {
    //    添加轮次
    void AddHistoryFinance(String projectId, HistoryBean history);

    //    更新轮次
    void UpdateHistoryFinance(String projectId, HistoryBean history);

    //    根据stageId获取位置
    int getPositionFromStageId(List<DatadictFinancingStageListItemBean> financingStageList, String stageId);
}
