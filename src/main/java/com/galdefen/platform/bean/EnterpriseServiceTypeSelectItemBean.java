package com.galdefen.platform.bean;

import com.galdefen.base.bean.BaseBean;

/**
 * 企业服务选择推荐类型
 *
 */
public class EnterpriseServiceTypeSelectItemBean extends BaseBean {
}
