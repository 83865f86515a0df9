/*
 * Describes a province through ids, two names, an enabled value and a list of cities. Equality and
 * hashing use only provinceId and countryId, so names, cities and the enabled value never affect
 * whether two instances match.
 */
package com.galdefen.platform.bean;

import com.activeandroid.Model;

import java.util.List;

public class ProvinceBean extends Model {

    private static final long serialVersionUID = 4105510017748796857L;
    private String provinceId;
    private String countryId;
    private String chineseName;
    private String englishName;
    private String enabled;

    public String getEnglishName() {
        return englishName;
    }

    public void setEnglishName(String englishName) {
        this.englishName = englishName;
    }

    public List<CityBean> getCities() {
        return cities;
    }

    public void setCities(List<CityBean> cities) {
        this.cities = cities;
    }

    /**
     * Declared below its accessors. The setter keeps the passed list reference itself, and the
     * getter returns that same list.
     */
    private List<CityBean> cities;

    public static class CitiesBean extends Model{

    }

    public String getChineseName() {
        return chineseName;
    }

    public void setChineseName(String chineseName) {
        this.chineseName = chineseName;
    }

    public String getProvinceId() {
        return provinceId;
    }

    /**
     * Integer.parseInt throws NumberFormatException when provinceId is null or not numeric; there
     * is no fallback here. For example, "11" gives 11.
     */
    public Integer getProvinceIdNumber(){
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

    public String getEnabled() {
        return enabled;
    }

    /**
     * Parses enabled the same way and throws in the same cases, for example when it is null.
     */
    public Integer getEnabledNumber(){
        return Integer.parseInt(enabled);
    }

    public void setEnabled(String enabled) {
        this.enabled = enabled;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (!(o instanceof ProvinceBean)) return false;

        ProvinceBean that = (ProvinceBean) o;

        // provinceId must be non-null on this instance, or this line throws NullPointerException.
        // countryId may be null on either side, and two nulls count as equal.
        if (!provinceId.equals(that.provinceId)) return false;
        return countryId != null ? countryId.equals(that.countryId) : that.countryId == null;

    }

    @Override
    public int hashCode() {
        int result = provinceId.hashCode();
        // Hash mixes the same two fields that equals compares. For example, provinceId "11" has
        // hash 49*31+49 = 1568, so with a null countryId the result is 1568*31+0 = 48608.
        result = 31 * result + (countryId != null ? countryId.hashCode() : 0);
        return result;
    }
}
