/*
 * Checks form input field by field; each method returns quietly when the value is fine and throws
 * on the first rule it breaks, so calling them in sequence stops at the first bad field.
 */
package com.galdefen.platform.util;

import java.util.regex.Pattern;

/**
 * 输入校验: 不通过时抛出 Exception, 其 message 是给用户看的提示(调用方 toast 出来).
 */
public class ValidateUtil {

	/** 金额: 数字, 最多两位小数 */
	private static final Pattern PRICE = Pattern.compile("^\\d+(\\.\\d{1,2})?$");
	/** 短信验证码: 4 到 6 位数字 */
	private static final Pattern CODE = Pattern.compile("^\\d{4,6}$");
	private static final int PASSWORD_MIN = 6;
	private static final int PASSWORD_MAX = 16;

	/**
	 * @param name 字段名, 如"密码", 提示为"密码不能为空"
	 */
	public static void validateEmpty(String value, String name) throws Exception {
		if (StringUtil.isEmpty(value)) {
			throw new Exception(name + "不能为空");
		}
	}

	public static void validateMobile(String mobile) throws Exception {
		if (StringUtil.isEmpty(mobile)) {
			throw new Exception("请输入手机号");
		}
		if (!StringUtil.isPhoneNumber(mobile.trim())) {
			throw new Exception("请输入正确的手机号");
		}
	}

	/**
	 * 密码 6-16 位, 不能含空白字符.
	 */
	public static void validatePassword(String password) throws Exception {
		// Unlike the other checks there is no trim, so spaces count toward the length and fail the
		// whitespace rule.
		if (password == null || password.length() == 0) {
			throw new Exception("请输入密码");
		}
		if (password.length() < PASSWORD_MIN || password.length() > PASSWORD_MAX
				|| !password.equals(password.replaceAll("\\s", ""))) {
			throw new Exception("密码为" + PASSWORD_MIN + "-" + PASSWORD_MAX + "位, 不能含空格");
		}
	}

	public static void validateCode(String code) throws Exception {
		if (StringUtil.isEmpty(code)) {
			throw new Exception("请输入验证码");
		}
		if (!CODE.matcher(code.trim()).matches()) {
			throw new Exception("验证码格式不正确");
		}
	}

	/**
	 * @param message 金额为空或格式不对时的提示
	 */
	public static void validatePrice(String price, String message) throws Exception {
		// Needs a digit before any point: "12.5" passes, while "12.", ".5" and an empty string
		// fail.
		if (price == null || !PRICE.matcher(price.trim()).matches()) {
			throw new Exception(message);
		}
	}
}
