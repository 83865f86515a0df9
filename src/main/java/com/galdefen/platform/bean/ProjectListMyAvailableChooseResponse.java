package com.galdefen.platform.bean;

import com.galdefen.base.bean.BaseListResponse;

/**
 * 用来表示 可选项目 new
 */

public class ProjectListMyAvailableChooseResponse extends BaseListResponse<ProjectListMyAvailableChooseItemBean> {

}
