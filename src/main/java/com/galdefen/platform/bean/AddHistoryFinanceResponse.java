/*
 * List response typed to ProjectGetResponse.ProjectFinancingHistoriesBean items, with nothing
 * added.
 */
package com.galdefen.platform.bean;

import com.galdefen.base.bean.BaseListResponse;

public class AddHistoryFinanceResponse extends BaseListResponse<ProjectGetResponse.ProjectFinancingHistoriesBean>{
	
}
