/*
 * Formats timestamps and builds picked dates through the nested DateTime. Each DateTime owns one
 * SimpleDateFormat and one Calendar; setters only store numbers, buildDate and buildTime copy them
 * into the calendar, and the getters read from it. SimpleDateFormat is not thread-safe, so keep an
 * instance on one thread.
 */
package com.galdefen.platform.util;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

/**
 * 时间工具
 */
public class TimeUtils {

	/**
	 * 按给定格式(默认 yyyy-MM-dd HH:mm)显示时间.
	 * 可以格式化服务器给的时间戳, 也可以像选择器那样逐项设置年月日、时分后取出显示文字和时间戳.
	 * 新建时为当前时间; setXxx 只记下数值, buildDate/buildTime 才改动时间, 都返回自身以便连写.
	 */
	public static class DateTime {

		public static final String DEFAULT_PATTERN = "yyyy-MM-dd HH:mm";

		private final SimpleDateFormat format;
		private final Calendar calendar = Calendar.getInstance();
		/**
		 * These start at 0, so building before the matching setters have been called uses zeros.
		 */
		private int year, month, day, hour, min;

		public DateTime() {
			this(DEFAULT_PATTERN);
		}

		public DateTime(String pattern) {
			format = new SimpleDateFormat(pattern, Locale.CHINA);
		}

		/**
		 * @param timeStample 时间戳: 毫秒, 或不超过 11 位时按秒
		 * @return 按格式显示的时间; null 或空时为 "", 不是数字时原样返回
		 */
		public String getStrFormat1ByTimeStample(String timeStample) {
			if (timeStample == null || timeStample.trim().length() == 0) return "";
			long time;
			try {
				time = Long.parseLong(timeStample.trim());
			} catch (NumberFormatException e) {
				return timeStample;
			}
			// Values under 100000000000 count as seconds: "1500000000" becomes 1500000000000 ms,
			// while a 13-digit millisecond value is used as is.
			if (Math.abs(time) < 100000000000L) time *= 1000;
			return format.format(new Date(time));
		}

		/** 当前记下的时间按格式显示 */
		public String getStrFormat1() {
			return format.format(calendar.getTime());
		}

		/** 当前记下的时间, 毫秒时间戳的字符串(提交给服务器) */
		public String getTimeFormat1() {
			return String.valueOf(getTimeStamp());
		}

		public long getTimeStamp() {
			return calendar.getTimeInMillis();
		}

		public DateTime setYear(int year) {
			this.year = year;
			return this;
		}

		/** @param month 1-12 */
		public DateTime setMonth(int month) {
			this.month = month;
			return this;
		}

		public DateTime setDay(int day) {
			this.day = day;
			return this;
		}

		public DateTime setHour(int hour) {
			this.hour = hour;
			return this;
		}

		public DateTime setMin(int min) {
			this.min = min;
			return this;
		}

		/** 用 setYear/setMonth/setDay 的值设定日期, 时分不变 */
		public DateTime buildDate() {
			// Calendar months count from 0, so setMonth(1) becomes January here.
			calendar.set(year, month - 1, day);
			return this;
		}

		/** 用 setHour/setMin 的值设定时分, 秒清零 */
		public DateTime buildTime() {
			// HOUR_OF_DAY takes 0-23, so 14 means 2 pm; seconds and milliseconds are cleared so
			// getTimeStamp gives a whole minute.
			calendar.set(Calendar.HOUR_OF_DAY, hour);
			calendar.set(Calendar.MINUTE, min);
			calendar.set(Calendar.SECOND, 0);
			calendar.set(Calendar.MILLISECOND, 0);
			return this;
		}
	}
}
