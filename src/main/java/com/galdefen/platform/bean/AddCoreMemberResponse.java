/*
 * List response whose items are ProjectGetResponse.ProjectMembersBean; it adds no members of its
 * own.
 */
package com.galdefen.platform.bean;

import com.galdefen.base.bean.BaseListResponse;

public class AddCoreMemberResponse extends BaseListResponse<ProjectGetResponse.ProjectMembersBean>{
	
}
