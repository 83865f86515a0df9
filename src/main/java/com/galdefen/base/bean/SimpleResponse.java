/*
 * Adds only a success test to the inherited envelope, comparing the code field with the fixed
 * constant 200.
 */
package com.galdefen.base.bean;

/**
 * 只有信封字段(code/msg/status)的响应; 也用来承载失败响应.
 */
public class SimpleResponse extends BaseResponse {

	private static final long serialVersionUID = -5570939367409954960L;

	/**
	 * 成功码
	 */
	public static final int CODE_SUCCESS = 200;

	/**
	 * 请求是否成功: code == 200
	 */
	public boolean success() {
		return getCode() == CODE_SUCCESS;
	}
}
