/*
 * Holds the version-check result: the same release fields as AppStartupResponse.AppBean. Two of
 * its getters supply defaults instead of passing on nulls or exceptions.
 */
package com.galdefen.platform.bean;

import com.galdefen.base.bean.BaseResponse;

public class AppVersionCheckResponse extends BaseResponse {

	/**
	 * Fixed value keeps serialized instances compatible when the class changes.
	 */
	private static final long serialVersionUID = -5346590476380860745L;

	private String chineseName;
	private String englishName;
	private String versionDisplay;
	private String downloadUrl;
	private String webUrl;
	private String synopsis;
	private String version;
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

	// Falls back to 201 when the version is not a number
	public Integer getVersionNumber() {
		Integer integer;
		// Any Exception from parseInt, including the one thrown for a null version, yields the
		// fallback. "305" returns 305, while "3.0.5" returns 201.
		try {
			integer = Integer.parseInt(version);
		} catch (Exception e) {
			integer = 201;
		}
		return integer;
	}

	public void setVersion(String version) {
		this.version = version;
	}

	public Boolean getIsForceUpdate() {
		// A missing flag reads as false, so callers can unbox the result without a null check.
		return isForceUpdate==null?false:isForceUpdate;
	}

	public void setIsForceUpdate(Boolean isForceUpdate) {
		this.isForceUpdate = isForceUpdate;
	}

	public Boolean getEnabled() {
		// Has no default, so it may return null, and unboxing that directly throws
		// NullPointerException.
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
