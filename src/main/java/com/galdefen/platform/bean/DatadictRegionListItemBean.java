/*
 * Holds one region entry: its ids, Chinese and English names, an enabled flag and a nested list of
 * provinces. The ids are kept as Strings, and only regionId has a parsing helper. Each province
 * item is a ProvincesBean.
 */
package com.galdefen.platform.bean;

import com.activeandroid.Model;

import java.util.List;

/**
 * 功能: 查省/州,市/县,地区字典表响应response
 */
public class DatadictRegionListItemBean extends Model {

    private static final long serialVersionUID = -1559201397122727305L;
	/**
     * provinces : [{"englishName":"BEIJING","provinceId":31,"countryId":1,"chineseName":"北京市","enabled":true}]
     * regionId : 1
     * chineseName : 亚洲
     * countryId : 0
     * enabled : true
     */
    private String englishName;
    private String regionId;
    private String chineseName;
    /**
     * In the sample, a region has countryId "0" while its provinces carry their own country ids,
     * so this value is not a country lookup key for the region.
     */
    private String countryId;
    private Boolean enabled;
    /**
     * The list is null until set. Code that walks it must check for null as well as for an empty
     * list.
     */
    private List<ProvincesBean> provinces;
    public String getEnglishName() {
        return englishName;
    }

    public void setEnglishName(String englishName) {
        this.englishName = englishName;
    }

    public List<ProvincesBean> getProvinces() {
        return provinces;
    }

    public void setProvinces(List<ProvincesBean> provinces) {
        this.provinces = provinces;
    }

    public String getRegionId() {
        return regionId;
    }

    /**
     * Parses regionId, so "1" gives 1. A null or non-numeric value throws NumberFormatException.
     */
    public Integer getRegionIdNumber(){
        return Integer.parseInt(regionId);
    }

    public void setRegionId(String regionId) {
        this.regionId = regionId;
    }

    public String getChineseName() {
        return chineseName;
    }

    public void setChineseName(String chineseName) {
        this.chineseName = chineseName;
    }

    public String getCountryId() {
        return countryId;
    }

    public void setCountryId(String countryId) {
        this.countryId = countryId;
    }

    public Boolean getEnabled() {
        return enabled;
    }

    public void setEnabled(Boolean enabled) {
        this.enabled = enabled;
    }

    /**
     * Declares no fields of its own, so province values such as provinceId or chineseName in the
     * sample have nowhere to be stored; only what Model itself holds is kept per province.
     */
    public static class ProvincesBean extends Model {

    }
}
