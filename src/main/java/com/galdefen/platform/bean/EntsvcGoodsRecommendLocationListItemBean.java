/*
 * Describes one location offering of a recommended add-on service and is stored as an
 * ActiveAndroid Model. It holds text price and status, an int type ID, goods ID, snapshot number
 * and descriptions. Two beans are equal when type ID, location ID and snapshot number match, and
 * hashCode hashes the same three fields so hash-based collections agree with equals. Through
 * IGetMainKeyString and IGetMainKeyValue it names "locationID" as its key field and supplies a
 * composite key value. EnterpriseServiceShoppingCarts matches these beans by goods ID instead and
 * copies a catalogue name into goodsName.
 */
package com.galdefen.platform.bean;

import com.activeandroid.Model;
import com.galdefen.base.util.assign.IGetContent;
import com.galdefen.base.util.assign.IGetMainKeyString;
import com.galdefen.base.util.assign.IGetMainKeyValue;

public class EntsvcGoodsRecommendLocationListItemBean extends Model implements IGetContent, IGetMainKeyString, IGetMainKeyValue {


    private String locationName; //地点名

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

    private String locationID;
    private String price; //价格

    public String getPrice() {
        return price;
    }

    public void setPrice(String price) {
        this.price = price;
    }
    private String typeName;

    public String getTypeName() {
        return typeName;
    }

    public void setTypeName(String typeName) {
        this.typeName = typeName;
    }

    private int typeID;
    private String displayStatus;

    public int getTypeID()
    {
        return typeID;
    }

    public Integer getTypeIDNumber()
    {
        return typeID;
    }

    public void setTypeID(int typeID)
    {
        this.typeID = typeID;
    }

    // 0下架 1上架(不用了)
    public String getDisplayStatus() {
        return displayStatus;
    }

    /**
     * Needs whole-number text such as "0" or "1"; null or other text makes Integer.parseInt throw
     * NumberFormatException.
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


    /**
     * typeID and locationID are joined with a separator, so typeID 3 with locationID "12"
     * gives "3_12". A null locationID gives "3_null".
     */
    @Override
    public Object getMainKeyValue() {
        return typeID + "_" + locationID;
    }

    @Override
    public String getMainKeyString() {
        return "locationID";
    }


    /**
     * Spelled goodsId here, unlike goodsID in EntsvcGoodsLocationListItemBean.
     * EnterpriseServiceShoppingCarts compares this value against catalogue goods IDs and uses it
     * to keep recommends unique.
     */
    String goodsId;
    public String getGoodsId() {
        return goodsId;
    }

    public void setGoodsId(String goodsId) {
        this.goodsId = goodsId;
    }

    public String getSnapshotNo() {
        return snapshotNo;
    }

    public void setSnapshotNo(String snapshotNo) {
        this.snapshotNo = snapshotNo;
    }


    String snapshotNo;
    String desc;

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

    String descLink;

    String goodsName;

    public String getGoodsName() {
        return goodsName;
    }

    public void setGoodsName(String goodsName) {
        this.goodsName = goodsName;
    }


    /**
     * goodsId, goodsName, price and the other fields are ignored. Two beans for different goods
     * with the same type, location and snapshot therefore compare equal.
     */
    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (!(o instanceof EntsvcGoodsRecommendLocationListItemBean)) return false;

        EntsvcGoodsRecommendLocationListItemBean that = (EntsvcGoodsRecommendLocationListItemBean) o;

        if (getTypeID() != that.getTypeID()) return false;
        if (getLocationID() != null ? !getLocationID().equals(that.getLocationID()) : that.getLocationID() != null)
            return false;
        return !(getSnapshotNo() != null ? !getSnapshotNo().equals(that.getSnapshotNo()) : that.getSnapshotNo() != null);

    }

    /**
     * Example: locationID null, typeID 3 and snapshotNo null give 0, then 31*0+3 = 3, then 31*3+0
     * = 93.
     */
    @Override
    public int hashCode() {
        int result = getLocationID() != null ? getLocationID().hashCode() : 0;
        result = 31 * result + getTypeID();
        result = 31 * result + (getSnapshotNo() != null ? getSnapshotNo().hashCode() : 0);
        return result;
    }

    boolean extendFlag;

    public boolean isExtendFlag() {
        return extendFlag;
    }

    public void setExtendFlag(boolean extendFlag) {
        this.extendFlag = extendFlag;
    }
}
