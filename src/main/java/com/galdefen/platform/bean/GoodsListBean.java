/*
 * One purchased item in a batch payment. Price and count are both strings, so a total must be
 * computed by parsing them; for example, price "10" with count "3" gives 30.
 */
package com.galdefen.platform.bean;

import com.activeandroid.Model;

/**
 * 功能: 企业服务批量支付页的一件商品(EnterpriseServiceApplyResponse.goodsList 元素).
 */
public class GoodsListBean extends Model {

    private String goodsName;
    private String price;
    private String buyCount;// 购买数量

    public String getGoodsName() {
        return goodsName;
    }

    public String getPrice() {
        return price;
    }

    public String getBuyCount() {
        return buyCount;
    }
}
