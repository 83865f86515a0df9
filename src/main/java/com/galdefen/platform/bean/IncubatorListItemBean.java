/*
 * Models one incubator in a list: display flags, id, logo, name, synopsis, detail link and the
 * incubator's branches. The nested branch type compares branches by city name alone, treating a
 * name with or without a trailing 市 as the same city, and its hashCode strips that suffix so equal
 * branches hash alike. Branches also supply their spinner label, city followed by address.
 */
package com.galdefen.platform.bean;

import com.galdefen.base.bean.BaseBean;
import com.galdefen.library.widget.SingleChooseSpinner;

import java.io.Serializable;
import java.util.ArrayList;

public class IncubatorListItemBean extends BaseBean {

    /**
     * These flags are Boolean wrappers, so an unset one is null and unboxing it in a condition
     * throws NullPointerException.
     */
    private Boolean isFree;// isFree	Boolean	是	免费展示位
    private Boolean isFinancing;// isFinancing	Boolean	是	融资中
    private Boolean isRecruiting;// true	Boolean	是	招募中
    private String incubatorId;//incubatorId	String	否	孵化器ID
    /**
     * Stored and returned by reference; null until setIncubatorBranches is called.
     */
    private ArrayList<IncubatorBranchesBean> incubatorBranches;
    private String logo;// logo	String	是	展示图片
    private String name;// name	String	是	暱称
    private String synopsis;// synopsis	String	是	简介
    private String detailLink;// detailLink	String	是	孵化器详情链接

    public Boolean getIsFinancing() {
        return isFinancing;
    }

    public void setIsFinancing(Boolean financing) {
        isFinancing = financing;
    }

    public Boolean getIsRecruiting() {
        return isRecruiting;
    }

    public void setIsRecruiting(Boolean recruiting) {
        isRecruiting = recruiting;
    }

    public ArrayList<IncubatorBranchesBean> getIncubatorBranches() {
        return incubatorBranches;
    }

    public void setIncubatorBranches(ArrayList<IncubatorBranchesBean> incubatorBranches) {
        this.incubatorBranches = incubatorBranches;
    }

    public Boolean getIsFree() {
        return isFree;
    }

    public void setIsFree(Boolean free) {
        isFree = free;
    }

    public String getIncubatorId() {
        return incubatorId;
    }

    public void setIncubatorId(String incubatorId) {
        this.incubatorId = incubatorId;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getLogo() {
        return logo;
    }

    public void setLogo(String logo) {
        this.logo = logo;
    }

    public String getSynopsis() {
        return synopsis;
    }

    public void setSynopsis(String synopsis) {
        this.synopsis = synopsis;
    }

    public String getDetailLink() {
        return detailLink;
    }

    public void setDetailLink(String detailLink) {
        this.detailLink = detailLink;
    }

    /**
     * Supplies getSelectName for SingleChooseSpinner.ISpinnerGet and is Serializable, so every
     * field it adds must stay serializable too.
     */
    public static class IncubatorBranchesBean implements Serializable, SingleChooseSpinner.ISpinnerGet{

        /**
         * Suffix removed repeatedly in hashCode and appended once to either side in equals.
         */
        public static final String CITY = "市";
        private String branchId;//branchId	String	是	分部ID
        private String cityName;// "cityName": "深圳",
        private String address;
        public String getCityName() {
            return cityName;
        }

        public void setCityName(String cityName) {
            this.cityName = cityName;
        }

        public String getBranchId() {
            return branchId;
        }

        public void setBranchId(String branchId) {
            this.branchId = branchId;
        }

        public String getAddress() {
            return address;
        }

        public void setAddress(String address) {
            this.address = address;
        }

        /**
         * Hashes cityName with any trailing 市 removed, matching equals. A null cityName throws
         * NullPointerException here.
         */
        @Override
        public int hashCode() {
            String key = cityName;
            while (key.endsWith(CITY)) {
                key = key.substring(0, key.length() - CITY.length());
            }
            return key.hashCode();
        }

        // 城市名相同，或只差一个“市”字时视为相等
        @Override
        public boolean equals(Object obj) {
            // Only cityName is compared; branchId and address are ignored, so two branches in one
            // city are equal. Example: 深圳市 vs 深圳 matches the second clause, while 深圳市市 vs 深圳 is
            // unequal though both hash as 深圳. Both cityName values are dereferenced, so a null on
            // either side can throw NullPointerException.
            boolean isRight = false;
            if (this == obj) {
                isRight = true;
            } else if (obj != null && obj instanceof IncubatorBranchesBean) {
                IncubatorBranchesBean p = (IncubatorBranchesBean) obj;
                if (cityName.equals(p.cityName) || cityName.equals(p.cityName + CITY) || p.cityName.equals(cityName + CITY)) {
                    isRight = true;
                }
            }
            return isRight;
        }

        @Override
        public String getSelectName() {
            // Builds the label by string concatenation, so city 深圳 with a null address gives 深圳 -
            // null.
            return getCityName() + " - " + getAddress();
        }

    }

}
