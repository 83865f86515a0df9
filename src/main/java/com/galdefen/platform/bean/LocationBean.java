/*
 * Holds a place from a region list as an ActiveAndroid Model: district, city, province and country
 * ids as strings, Chinese and English names, and an enabled flag. Three helpers parse the
 * district, city and province ids into Integer; the country id has no such helper.
 */
package com.galdefen.platform.bean;

import com.activeandroid.Model;

public class LocationBean extends Model {
	private static final long serialVersionUID = 2720233090303873573L;
	// districtId	String	是	地区Id
    private String districtId;
    // chineseName	String	是	中文名称
    private String chineseName;
    private String cityId;
    private String provinceId;
    private String countryId;
    // enabled	Boolean	否	是否有效
    private Boolean enabled;
    private String englishName;

    public String getEnglishName() {
        return englishName;
    }

    public void setEnglishName(String englishName) {
        this.englishName = englishName;
    }

    public String getDistrictId() {
        return districtId;
    }

    /**
     * Unlike the -1 fallbacks in InvestorCaseListMyItemBean, these parsers throw
     * NumberFormatException on a null or non-numeric id; 0755 parses to 755, dropping the leading
     * zero.
     */
    public Integer getDistrictIdNumber() {
        return Integer.parseInt(districtId);
    }

    public void setDistrictId(String districtId) {
        this.districtId = districtId;

    }

    public String getChineseName() {
        return chineseName;
    }

    public void setChineseName(String chineseName) {
        this.chineseName = chineseName;

    }

    public String getCityId() {
        return cityId;
    }

    public Integer getCityIdNumber() {
        return Integer.parseInt(cityId);
    }

    public void setCityId(String cityId) {
        this.cityId = cityId;

    }

    public String getProvinceId() {
        return provinceId;
    }

    public Integer getProvinceIdNumber() {
        return Integer.parseInt(provinceId);
    }

    public void setProvinceId(String provinceId) {
        this.provinceId = provinceId;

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
}
