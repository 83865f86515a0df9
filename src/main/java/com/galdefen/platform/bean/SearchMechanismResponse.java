/*
 * List response whose items reuse the OrgsBean type nested inside ProjectGetResponse.
 */
package com.galdefen.platform.bean;

import com.galdefen.base.bean.BaseListResponse;

public class SearchMechanismResponse extends BaseListResponse<ProjectGetResponse.ProjectFinancingHistoriesBean.OrgsBean>{
}
