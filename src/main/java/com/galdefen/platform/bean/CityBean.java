package com.galdefen.platform.bean;

/**
 * 功能: 城市(/Datadict/City/List 的 list 元素); 字段 cityId/provinceId/chineseName 等沿用 LocationBean.
 * 由 CityDBHelper 缓存, 经 Intent 在 CitySelectActivity 与调用方之间传递.
 */
public class CityBean extends LocationBean {

	/**
	 * Fixed serialization id; changing it breaks reading previously serialized instances.
	 */
	private static final long serialVersionUID = -3172864004921773806L;

	/**
	 * 同一城市: cityId 与 provinceId 都相同(null 与 null 相等); 名称等其它字段不比较.
	 * CitySelectActivity 用它去重(contains)和定位已选城市(indexOf).
	 */
	@Override
	public boolean equals(Object o) {
		if (this == o) return true;
		if (!(o instanceof CityBean)) return false;

		CityBean that = (CityBean) o;

		if (getCityId() != null ? !getCityId().equals(that.getCityId()) : that.getCityId() != null) return false;
		return getProvinceId() != null ? getProvinceId().equals(that.getProvinceId()) : that.getProvinceId() == null;
	}

	/**
	 * 与 equals 一致, 只用 cityId 与 provinceId.
	 */
	@Override
	public int hashCode() {
		int result = getCityId() != null ? getCityId().hashCode() : 0;
		result = 31 * result + (getProvinceId() != null ? getProvinceId().hashCode() : 0);
		return result;
	}
}
