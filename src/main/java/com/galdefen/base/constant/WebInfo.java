package com.galdefen.base.constant;

public class WebInfo {
	/** 网址（接口） */
	public static final String URL_PRE_STRING = getInterfaceUrl();
	/** 网址（页面） */
	public static final String URL_PRE_STRING_WEB = getH5Url();
	/** 网址（图片） */
	public static final String URL_PRE_STRING_PIC = null;

	/**
	 * Read once into a static final field, so it cannot change at runtime. The system property
	 * galdefen.backend (scheme and host, e.g. http://127.0.0.1:8080) points both at another server.
	 */
	private static String getInterfaceUrl() {
		return System.getProperty("galdefen.backend", "http://api.backend.example") + "/API20X";
	}
	
	private static String getH5Url() {
		return System.getProperty("galdefen.backend", "http://api.backend.example") + "/API20XAPPWAP/H5";
	}
}
