package com.galdefen.platform.bean;

import com.galdefen.base.bean.BaseBean;

/**
 * 专家Item实体
 *
 */
public class ExpertItemBean extends BaseBean {
}
