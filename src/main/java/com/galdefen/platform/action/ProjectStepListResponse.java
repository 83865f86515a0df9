/*
 * Typed list response whose items are ProjectGetResponse.ProjectStepsBean entries; it adds no
 * members.
 */
package com.galdefen.platform.action;

import com.galdefen.base.bean.BaseListResponse;
import com.galdefen.platform.bean.ProjectGetResponse;

public class ProjectStepListResponse extends BaseListResponse<ProjectGetResponse.ProjectStepsBean>{
}
