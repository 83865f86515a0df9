package com.galdefen.platform.bean;

import com.galdefen.base.bean.BaseListResponse;

/**
 * 功能: 国家地区3接口response
 */

public class CitySelectItmResponse extends BaseListResponse<CitySelectResponseCountriesItm>{
}
