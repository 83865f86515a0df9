/*
 * List response whose items are ProjectListMyItemBean; adds nothing to BaseListResponse.
 */
package com.galdefen.platform.bean;

import com.galdefen.base.bean.BaseListResponse;

public class ProjectListMyResponse extends BaseListResponse<ProjectListMyItemBean> {
}
