/*
 * Contract for saving a project's market data, grouped by category, under a project id.
 */
package com.galdefen.platform.action;

import com.galdefen.platform.bean.ProjectGetResponse;

import java.util.ArrayList;

public interface IProjectOperateDataAction {
    public void save(String projectId, ArrayList<ProjectGetResponse.ProjectMarketDataBean> datas);
}
