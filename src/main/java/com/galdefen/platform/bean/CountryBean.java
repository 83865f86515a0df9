package com.galdefen.platform.bean;

import com.activeandroid.Model;

import java.util.List;

/**
 * 功能: 国家(/Datadict/Country/List 的 list 元素), 由 CountryDBHelper 缓存; provinces 为该国的省份.
 */
public class CountryBean extends Model {

	/**
	 * Fixed serialization id; changing it breaks reading previously serialized instances.
	 */
	private static final long serialVersionUID = 5930184376229175153L;

    private List<ProvinceBean> provinces;

    /**
     * Returns the stored list itself, so changes by callers show through here.
     */
    public List<ProvinceBean> getProvinces() {
        return provinces;
    }

    public void setProvinces(List<ProvinceBean> provinces) {
        this.provinces = provinces;
    }
}
