package com.galdefen.platform.bean;

/**
 * 功能: 企业服务列表
 */

public class EnterpriseServiceCellItemBean  {
}
