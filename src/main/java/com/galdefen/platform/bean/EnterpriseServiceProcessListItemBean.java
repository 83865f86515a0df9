package com.galdefen.platform.bean;

import com.galdefen.base.bean.BaseBean;

/**
 * 功能: 企业服务流程
 */
public class EnterpriseServiceProcessListItemBean extends BaseBean {
}
