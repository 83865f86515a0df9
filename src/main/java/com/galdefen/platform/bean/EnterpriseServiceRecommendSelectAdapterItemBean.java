/*
 * Holds one recommended service entry for the selection list and shopping cart as plain string
 * fields: goods ID, price, name, snapshot number, description and description link. Extending
 * ActiveAndroid's Model lets it be stored as a database row. Each getter returns what its setter
 * last stored, and the price stays text rather than a number.
 */
package com.galdefen.platform.bean;

import com.activeandroid.Model;

/**
 * 推荐服务(选择和购物车)
 */
public class EnterpriseServiceRecommendSelectAdapterItemBean  extends Model {

    private  String   goodsID;

    private  String  price ;

    private  String name;
    private  String  snapshotNo;

    String descLink ;
    String  desc;


    public String getGoodsID() {
        return goodsID;
    }
    public void setGoodsID(String goodsID) {
        this.goodsID = goodsID;
    }




    public String getPrice() {
        return price;
    }

    public void setPrice(String price) {
        this.price = price;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getSnapshotNo() {
        return snapshotNo;
    }

    public void setSnapshotNo(String snapshotNo) {
        this.snapshotNo = snapshotNo;
    }

    public String getDesc() {
        return desc;
    }

    public void setDesc(String desc) {
        this.desc = desc;
    }

    public String getDescLink() {
        return descLink;
    }

    public void setDescLink(String descLink) {
        this.descLink = descLink;
    }
}
