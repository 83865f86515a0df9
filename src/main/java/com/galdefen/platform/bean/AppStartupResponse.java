/*
 * Holds the startup payload: an AppBean describing the app release and a DatadictBean of
 * dictionary values, each stored as a string. Both nested types extend BaseBean and are reached
 * through getApp and getDatadict. Every dictionary entry and the app version also have a Number
 * getter that parses the stored string with Integer.parseInt on each call. Reading a missing or
 * non-numeric value that way throws NumberFormatException instead of returning null.
 */
package com.galdefen.platform.bean;

import com.galdefen.base.bean.BaseBean;
import com.galdefen.base.bean.BaseResponse;

public class AppStartupResponse extends BaseResponse {

	/**
	 * Kept fixed so the class's stream identity does not change with edits. A different value
	 * would make previously serialized instances fail to deserialize with InvalidClassException.
	 */
	private static final long serialVersionUID = 8957600002311049715L;

	/**
	 * Plain holders with no defaulting, so both read as null until their setters are called.
	 */
	private AppBean app;
	private DatadictBean datadict;

	public AppBean getApp() {
		return app;
	}

	public void setApp(AppBean app) {
		this.app = app;
	}

	public DatadictBean getDatadict() {
		return datadict;
	}

	public void setDatadict(DatadictBean datadict) {
		this.datadict = datadict;
	}

	/**
	 * Dictionary of 24 string entries, each with a getter, a setter and a Number getter. The
	 * setters store the string as given without parsing, so a bad value surfaces only when its
	 * Number getter is called.
	 */
	public static class DatadictBean extends BaseBean {

		/**
		 * Separate from the outer class's value, since each serializable class carries its own.
		 */
		private static final long serialVersionUID = 7692368459234333630L;

		/**
		 * All 24 values are kept as raw strings; the Number getters are the only typed view of
		 * them.
		 */
		private String _Gender;
		private String _MarketDataCategory;
		private String _ArticleCategory;
		private String _Channel;
		private String _Degree;
		private String _Country;
		private String _District;
		private String _Nation;
		private String _AppType;
		private String _Location;
		private String _MarketData;
		private String _FinancingStage;
		private String _TransactionType;
		private String _ProjectStage;
		private String _ReportCause;
		private String _HotWord;
		private String _CertType;
		private String _ExpertiseField;
		private String _IndustryCategory;
		private String _InvestorType;
		private String _Province;
		private String _MoneyUnit;
		private String _City;
		private String _AccountChangeType;

		public String get_CertType() {
			return _CertType;
		}

		public void set_CertType(String _CertType) {
			this._CertType = _CertType;
		}

		/**
		 * Parses on every call and returns a boxed Integer. "3" gives 3, while null, "", " 3" or
		 * "3.0" throw NumberFormatException. The same rule holds for each Number getter below.
		 */
		public Integer get_CertTypeNumber() {
			return Integer.parseInt(_CertType);
		}

		public String get_FinancingStage() {
			return _FinancingStage;
		}

		public void set_FinancingStage(String _FinancingStage) {
			this._FinancingStage = _FinancingStage;
		}

		/**
		 * Same parse as above, so callers must handle NumberFormatException if the value can be
		 * absent.
		 */
		public Integer get_FinancingStageNumber() {
			return Integer.parseInt(_FinancingStage);
		}

		public String get_MarketData() {
			return _MarketData;
		}

		public void set_MarketData(String _MarketData) {
			this._MarketData = _MarketData;
		}

		public Integer get_MarketDataNumber() {
			return Integer.parseInt(_MarketData);
		}

		public String get_TransactionType() {
			return _TransactionType;
		}

		public void set_TransactionType(String _TransactionType) {
			this._TransactionType = _TransactionType;
		}

		public Integer get_TransactionTypeNumber() {
			return Integer.parseInt(_TransactionType);
		}

		public String get_ProjectStage() {
			return _ProjectStage;
		}

		public void set_ProjectStage(String _ProjectStage) {
			this._ProjectStage = _ProjectStage;
		}

		/**
		 * parseInt accepts a leading sign, so "-1" returns -1.
		 */
		public Integer get_ProjectStageNumber() {
			return Integer.parseInt(_ProjectStage);
		}

		public String get_ReportCause() {
			return _ReportCause;
		}

		public void set_ReportCause(String _ReportCause) {
			this._ReportCause = _ReportCause;
		}

		public Integer get_ReportCauseNumber() {
			return Integer.parseInt(_ReportCause);
		}

		public String get_Country() {
			return _Country;
		}

		public void set_Country(String _Country) {
			this._Country = _Country;
		}

		public Integer get_CountryNumber() {
			return Integer.parseInt(_Country);
		}

		public String get_AppType() {
			return _AppType;
		}

		public void set_AppType(String _AppType) {
			this._AppType = _AppType;
		}

		public Integer get_AppTypeNumber() {
			return Integer.parseInt(_AppType);
		}

		public String get_InvestorType() {
			return _InvestorType;
		}

		public void set_InvestorType(String _InvestorType) {
			this._InvestorType = _InvestorType;
		}

		public Integer get_InvestorTypeNumber() {
			return Integer.parseInt(_InvestorType);
		}

		public String get_Province() {
			return _Province;
		}

		public void set_Province(String _Province) {
			this._Province = _Province;
		}

		public Integer get_ProvinceNumber() {
			return Integer.parseInt(_Province);
		}

		public String get_MarketDataCategory() {
			return _MarketDataCategory;
		}

		public void set_MarketDataCategory(String _MarketDataCategory) {
			this._MarketDataCategory = _MarketDataCategory;
		}

		public Integer get_MarketDataCategoryNumber() {
			return Integer.parseInt(_MarketDataCategory);
		}

		public String get_City() {
			return _City;
		}

		public void set_City(String _City) {
			this._City = _City;
		}

		/**
		 * Values beyond the int range, such as "3000000000", throw instead of wrapping.
		 */
		public Integer get_CityNumber() {
			return Integer.parseInt(_City);
		}

		public String get_AccountChangeType() {
			return _AccountChangeType;
		}

		public void set_AccountChangeType(String _AccountChangeType) {
			this._AccountChangeType = _AccountChangeType;
		}

		public Integer get_AccountChangeTypeNumber() {
			return Integer.parseInt(_AccountChangeType);
		}

		public String get_Nation() {
			return _Nation;
		}

		public void set_Nation(String _Nation) {
			this._Nation = _Nation;
		}

		public Integer get_NationNumber() {
			return Integer.parseInt(_Nation);
		}

		public String get_Degree() {
			return _Degree;
		}

		public void set_Degree(String _Degree) {
			this._Degree = _Degree;
		}

		public Integer get_DegreeNumber() {
			return Integer.parseInt(_Degree);
		}

		public String get_MoneyUnit() {
			return _MoneyUnit;
		}

		public void set_MoneyUnit(String _MoneyUnit) {
			this._MoneyUnit = _MoneyUnit;
		}

		public Integer get_MoneyUnitNumber() {
			return Integer.parseInt(_MoneyUnit);
		}

		public String get_ArticleCategory() {
			return _ArticleCategory;
		}

		public void set_ArticleCategory(String _ArticleCategory) {
			this._ArticleCategory = _ArticleCategory;
		}

		public Integer get_ArticleCategoryNumber() {
			return Integer.parseInt(_ArticleCategory);
		}

		public String get_District() {
			return _District;
		}

		public void set_District(String _District) {
			this._District = _District;
		}

		public Integer get_DistrictNumber() {
			return Integer.parseInt(_District);
		}

		public String get_Channel() {
			return _Channel;
		}

		public void set_Channel(String _Channel) {
			this._Channel = _Channel;
		}

		public Integer get_ChannelNumber() {
			return Integer.parseInt(_Channel);
		}

		public String get_Gender() {
			return _Gender;
		}

		public void set_Gender(String _Gender) {
			this._Gender = _Gender;
		}

		/**
		 * Throws for a null _Gender just as it does for malformed text.
		 */
		public Integer get_GenderNumber() {
			return Integer.parseInt(_Gender);
		}

		public String get_Location() {
			return _Location;
		}

		public void set_Location(String _Location) {
			this._Location = _Location;
		}

		public Integer get_LocationNumber() {
			return Integer.parseInt(_Location);
		}

		public String get_ExpertiseField() {
			return _ExpertiseField;
		}

		public void set_ExpertiseField(String _ExpertiseField) {
			this._ExpertiseField = _ExpertiseField;
		}

		public Integer get_ExpertiseFieldNumber() {
			return Integer.parseInt(_ExpertiseField);
		}

		public String get_IndustryCategory() {
			return _IndustryCategory;
		}

		public void set_IndustryCategory(String _IndustryCategory) {
			this._IndustryCategory = _IndustryCategory;
		}

		public Integer get_IndustryCategoryNumber() {
			return Integer.parseInt(_IndustryCategory);
		}

		public String get_HotWord() {
			return _HotWord;
		}

		public void set_HotWord(String _HotWord) {
			this._HotWord = _HotWord;
		}

		/**
		 * Last of the Number getters; like the rest it does no caching, so each read parses the
		 * string again.
		 */
		public Integer get_HotWordNumber() {
			return Integer.parseInt(_HotWord);
		}

	}

	/**
	 * Release description: names, display and numeric version, download and web addresses,
	 * synopsis, description, and two Boolean flags. Unlike AppVersionCheckResponse, it applies no
	 * fallbacks, so its getters pass nulls straight through.
	 */
	public static class AppBean extends BaseBean {

		private static final long serialVersionUID = -6540486725740486622L;

		private String chineseName;
		private String englishName;
		private String versionDisplay;
		private String downloadUrl;
		private String webUrl;
		private String synopsis;
		private String version;
		/**
		 * Boxed Booleans may be null, and unboxing one in a condition such as if
		 * (getIsForceUpdate()) then throws NullPointerException.
		 */
		private Boolean isForceUpdate;
		private Boolean enabled;
		private String desc;

		public String getEnglishName() {
			return englishName;
		}

		public void setEnglishName(String englishName) {
			this.englishName = englishName;
		}

		public String getVersionDisplay() {
			return versionDisplay;
		}

		public void setVersionDisplay(String versionDisplay) {
			this.versionDisplay = versionDisplay;
		}

		public String getWebUrl() {
			return webUrl;
		}

		public void setWebUrl(String webUrl) {
			this.webUrl = webUrl;
		}

		public String getChineseName() {
			return chineseName;
		}

		public void setChineseName(String chineseName) {
			this.chineseName = chineseName;
		}

		public String getDownloadUrl() {
			return downloadUrl;
		}

		public void setDownloadUrl(String downloadUrl) {
			this.downloadUrl = downloadUrl;
		}

		public String getSynopsis() {
			return synopsis;
		}

		public void setSynopsis(String synopsis) {
			this.synopsis = synopsis;
		}

		public String getVersion() {
			return version;
		}

		public void setVersion(String version) {
			this.version = version;
		}

		/**
		 * Throws NumberFormatException for a null or non-numeric version such as "1.2.0", while
		 * "120" returns 120.
		 */
		public Integer getVersionNumber() {
			return Integer.parseInt(version);
		}

		/**
		 * Returns the stored value unchanged, including null.
		 */
		public Boolean getIsForceUpdate() {
			return isForceUpdate;
		}

		public void setIsForceUpdate(Boolean isForceUpdate) {
			this.isForceUpdate = isForceUpdate;
		}

		public Boolean getEnabled() {
			return enabled;
		}

		public void setEnabled(Boolean enabled) {
			this.enabled = enabled;
		}

		public String getDesc() {
			return desc;
		}

		public void setDesc(String desc) {
			this.desc = desc;
		}

	}
}
