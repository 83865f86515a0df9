/*
 * Describes one location offering of a main enterprise service product and is stored as an
 * ActiveAndroid Model. It covers location, type, prices, goods ID, snapshot number, description
 * and display status, with prices and status kept as text.
 * EnterpriseServiceShoppingCarts.setMainItem writes the cart's product name through setGoodsName.
 * getBuyList later reads the snapshot number, goods ID, type ID, location ID and price to build an
 * order row.
 */
package com.galdefen.platform.bean;

import com.activeandroid.Model;
import com.galdefen.base.util.assign.IGetContent;

/**
 * Item 是地址选择的item
 */
public class EntsvcGoodsLocationListItemBean extends Model implements IGetContent {

    private String locationName; //地点名
    private String locationID;
    private String price; //价格
    private String marketPrice;
    private String displayStatus;
    private int typeID;
    String desc;
    String descLink;

    String goodsID; //整个产品ID
    String snapshotNo;

    /**
     * EnterpriseServiceShoppingCarts.setMainItem overwrites this with the cart's product name.
     */
    String goodsName;
    boolean extendFlag;

    public String getMarketPrice() {
        return marketPrice;
    }

    public void setMarketPrice(String marketPrice) {
        this.marketPrice = marketPrice;
    }

    public String getLocationName() {
        return locationName;
    }

    public void setLocationName(String locationName) {
        this.locationName = locationName;
    }

    public String getLocationID() {
        return locationID;
    }

    public void setLocationID(String locationID) {
        this.locationID = locationID;
    }

    public String getPrice() {
        return price;
    }

    /**
     * Price is kept as text; BuyItem.setPrice(String) later turns it into a double, treating null
     * or "" as 0.
     */
    public void setPrice(String price) {
        this.price = price;
    }

    public int getTypeID() {
        return typeID;
    }

    public Integer getTypeIDNumber() {
        try {
            return typeID;
        } catch (Exception e) {
            return -1;
        }
    }

    public void setTypeID(int typeID) {
        this.typeID = typeID;
    }

    // 0下架 1上架(不用了)
    public String getDisplayStatus() {
        return displayStatus;
    }

    /**
     * displayStatus must hold whole-number text such as "0" or "1"; null or any other text makes
     * Integer.parseInt throw NumberFormatException.
     */
    public Integer getDisplayStatusNumber() {
        return Integer.parseInt(displayStatus);
    }

    public void setDisplayStatus(String displayStatus) {
        this.displayStatus = displayStatus;
    }

    /**
     * The location name is the label this item offers through IGetContent.
     */
    @Override
    public CharSequence getSelectName() {
        return locationName;
    }

    public String getGoodsID() {
        return goodsID;
    }

    public void setGoodsID(String goodsID) {
        this.goodsID = goodsID;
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

    public String getGoodsName() {
        return goodsName;
    }

    public void setGoodsName(String goodsName) {
        this.goodsName = goodsName;
    }

    public boolean isExtendFlag() {
        return extendFlag;
    }

    public void setExtendFlag(boolean extendFlag) {
        this.extendFlag = extendFlag;
    }
}
