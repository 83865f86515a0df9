package com.galdefen.platform.bean;

/**
 * 功能: 企业服务订单列表条目(卖家); 字段与买家列表条目相同.
 */
public class EntsvcOrderListSellerItemBean extends EntsvcOrderListBuyerItemBean {
}
