package com.galdefen.platform.bean;

import com.galdefen.base.bean.BaseListResponse;

/**
 * 对应服务模块所有专家列表
 *
 */
public class ExpertListResponse extends BaseListResponse<ExpertListItemBean> {

}
