package com.galdefen.platform.bean;

/**
 * 功能: 国家地区接口返回的国家条目(CitySelectItmResponse 的 list 元素); 字段与 CountryBean 相同.
 */
public class CitySelectResponseCountriesItm extends CountryBean {
}
