/*
 * Describes one recommended service type and is stored as an ActiveAndroid Model. It holds name,
 * prices, period, material, certificate count and link, synopsis, description, type ID and display
 * status, all as text, plus a list position. The ...Number getters convert the text fields to
 * Integer. Only getTypeIDNumber catches bad text; the others throw. getSelectName offers the
 * product name to IGetContent users, and toString prints every field.
 */
package com.galdefen.platform.bean;

import com.activeandroid.Model;
import com.galdefen.base.util.assign.IGetContent;

/**
 * 推荐类型的Item
 */
public class EntsvcGoodsTypeListItemBean extends Model implements IGetContent {

    /**
     * content defaults to "1", position to 0 and isok to "2" when nothing sets them.
     */
    private String content = "1";

    private int position = 0;

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public int getPosition() {
        return position;
    }

    public void setPosition(int position) {
        this.position = position;
    }

    private String isok = "2";

    public String getIsok() {
        return isok;
    }

    public void setIsok(String isok) {
        this.isok = isok;
    }

    private String period; //产品周期

    public String getPeriod() {
        return period;
    }

    public void setPeriod(String period) {
        this.period = period;
    }

    private String marketPrice; //市场价格

    public String getMarketPrice() {
        return marketPrice;
    }

    /**
     * Needs whole-number text: "199" gives 199, while null, "" or "199.5" make Integer.parseInt
     * throw NumberFormatException.
     */
    public Integer getMarketPriceNumber() {
        return Integer.parseInt(marketPrice);
    }

    public void setMarketPrice(String marketPrice) {
        this.marketPrice = marketPrice;
    }

    private String material; //产品材料

    public String getMaterial() {
        return material;
    }

    public void setMaterial(String material) {
        this.material = material;
    }

    private String price; //企业价格

    public String getPrice() {
        return price;
    }

    /**
     * Follows the same rule as getMarketPriceNumber, so a decimal price such as "9.9" throws
     * rather than being rounded.
     */
    public Integer getPriceNumber() {
        return Integer.parseInt(price);
    }

    public void setPrice(String price) {
        this.price = price;
    }

    private String name; //产品名称（特指行业模板,省级综直,国家综直）

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    //产品证书数量
    private String certificateCount;

    public String getCertificateCount() {
        return certificateCount;
    }

    /**
     * Throws NumberFormatException for null or non-integer text.
     */
    public Integer getCertificateCountNumber() {
        return Integer.parseInt(certificateCount);
    }

    public void setCertificateCount(String certificateCount) {
        this.certificateCount = certificateCount;
    }

    /**
     * Held as text here, whereas the location beans keep typeID as an int.
     */
    private String typeID;

    public String getTypeID() {
        return typeID;
    }

    /**
     * Unlike the other ...Number getters, bad input doesn't throw: "7" gives 7, while null or
     * "abc" give -1. A returned -1 therefore can't be told apart from a real type ID of -1.
     */
    public Integer getTypeIDNumber() {
        try {
            return Integer.parseInt(typeID);
        } catch (Exception e) {
            return -1;
        }
    }

    public void setTypeID(String typeID) {
        this.typeID = typeID;
    }

    // 0下架 1上架(不用了)
    private String displayStatus;

    public String getDisplayStatus() {
        return displayStatus;
    }

    /**
     * Throws NumberFormatException unless displayStatus is whole-number text such as "0" or "1".
     */
    public Integer getDisplayStatusNumber() {
        return Integer.parseInt(displayStatus);
    }

    public void setDisplayStatus(String displayStatus) {
        this.displayStatus = displayStatus;
    }

    private String synopsis;   //简介
    private String certificateLink; //证书描述url
    private String desc;  //商品详情

    public String getSynopsis() {
        return synopsis;
    }

    public void setSynopsis(String synopsis) {
        this.synopsis = synopsis;
    }

    public String getCertificateLink() {
        return certificateLink;
    }

    public void setCertificateLink(String certificateLink) {
        this.certificateLink = certificateLink;
    }

    public String getDesc() {
        return desc;
    }

    public void setDesc(String desc) {
        this.desc = desc;
    }

    /**
     * Lists every field, with text values in single quotes, e.g. typeID='7', and null text shown
     * as 'null'.
     */
    @Override
    public String toString() {
        return "EntsvcGoodsTypeListItemBean{" +
                "content='" + content + '\'' +
                ", position=" + position +
                ", isok='" + isok + '\'' +
                ", period='" + period + '\'' +
                ", marketPrice='" + marketPrice + '\'' +
                ", material='" + material + '\'' +
                ", price='" + price + '\'' +
                ", name='" + name + '\'' +
                ", certificateCount='" + certificateCount + '\'' +
                ", typeID='" + typeID + '\'' +
                ", displayStatus='" + displayStatus + '\'' +
                ", synopsis='" + synopsis + '\'' +
                ", certificateLink='" + certificateLink + '\'' +
                ", desc='" + desc + '\'' +
                '}';
    }

    /**
     * The product name is the label this item offers through IGetContent.
     */
    @Override
    public CharSequence getSelectName() {
        return name;
    }
}
