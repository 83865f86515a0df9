/*
 * Read-only three-level location tree parsed from the server: each province holds its cities, and
 * each city holds its districts, with an int id and a display name at every level. Following
 * provinceID, cityID and districtID down the nested lists gives a full province-city-district
 * choice.
 */
package com.galdefen.platform.bean;

import com.activeandroid.Model;
import java.io.Serializable;
import java.util.List;

/**
 * 功能: 企业服务可选地区(/Entsvc/Goods/Location/Choose/List 的 list 元素): 省及其下的市、区.
 */
public class EntsvcGoodsLocationChooseListItemBean extends Model {

    private int provinceID;
    private String provinceName;
    private List<CityListBean> cityList;

    public int getProvinceID() {
        return provinceID;
    }

    public String getProvinceName() {
        return provinceName;
    }

    /**
     * The stored list itself is returned, not a copy, so changes made by a caller show through
     * here.
     */
    public List<CityListBean> getCityList() {
        return cityList;
    }

    /**
     * 市及其下的区.
     */
    public static class CityListBean implements Serializable {

        private int cityID;
        private String cityName;
        private List<DistrictListBean> districtList;

        public int getCityID() {
            return cityID;
        }

        public String getCityName() {
            return cityName;
        }

        public List<DistrictListBean> getDistrictList() {
            return districtList;
        }

        /**
         * 区.
         */
        public static class DistrictListBean implements Serializable {

            private int districtID;
            private String districtName;

            public int getDistrictID() {
                return districtID;
            }

            public String getDistrictName() {
                return districtName;
            }
        }
    }
}
