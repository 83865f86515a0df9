/*
 * Empty subclass of BaseBean; its whole shape comes from that parent.
 */
package com.galdefen.platform.bean;

import com.galdefen.base.bean.BaseBean;

public class ProjectStepDetailItemBean extends BaseBean {
}
