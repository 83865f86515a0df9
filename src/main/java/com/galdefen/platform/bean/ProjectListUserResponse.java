/*
 * List response typed to UserPersonalProjectsItemBead; declares no members of its own.
 */
package com.galdefen.platform.bean;

import com.galdefen.base.bean.BaseListResponse;

public class ProjectListUserResponse extends BaseListResponse<UserPersonalProjectsItemBead> {
}
