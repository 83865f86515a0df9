package com.galdefen.platform.bean;

import com.galdefen.base.bean.BaseListResponse;

/**
 * 功能: 查看大赛详情
 */
public class DescriptionImageFilesBean extends BaseListResponse<DescriptionImageFilesItemBean> {
}
