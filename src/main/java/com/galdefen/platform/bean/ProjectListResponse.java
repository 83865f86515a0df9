/*
 * List response typed to ProjectListItemBean; all behavior comes from BaseListResponse.
 */
package com.galdefen.platform.bean;

import com.galdefen.base.bean.BaseListResponse;

public class ProjectListResponse extends BaseListResponse<ProjectListItemBean> {
}
