/*
 * Rejects money-field edits whose resulting text breaks the number pattern or exceeds maxValue.
 */
package com.galdefen.platform.util;

import android.text.InputFilter;
import android.text.Spanned;

import java.math.BigDecimal;
import java.util.regex.Pattern;

/**
 * 金额输入过滤: 只能输入数字和一个小数点, 小数位数不超过 decimalDigits, 金额不超过 maxValue.
 * 不合规的输入整体被丢弃(输入框保持原样).
 */
public class MoneyInputFilter implements InputFilter {

	private final int maxValue;
	private final Pattern pattern;

	public MoneyInputFilter(int maxValue, int decimalDigits) {
		this.maxValue = maxValue;
		// With decimalDigits 2, "12.", "12.34" and ".5" match but "12.345" and "1.2.3" do not; an
		// empty string also matches.
		this.pattern = Pattern.compile("^\\d*(\\.\\d{0," + decimalDigits + "})?$");
	}

	@Override
	public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
		String result = new StringBuilder(dest).replace(dstart, dend, source.subSequence(start, end).toString()).toString();
		if (!pattern.matcher(result).matches()) {
			return dest.subSequence(dstart, dend);
		}
		// Empty text and a lone "." are not numbers BigDecimal can parse, so they skip the limit
		// check.
		if (result.length() > 0 && !".".equals(result)
				&& new BigDecimal(result).compareTo(BigDecimal.valueOf(maxValue)) > 0) {
			return dest.subSequence(dstart, dend);
		}
		return null;
	}
}
