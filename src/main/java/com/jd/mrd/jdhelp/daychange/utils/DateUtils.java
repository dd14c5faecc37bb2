/*
 * Date helpers built on SimpleDateFormat with the China locale and on Calendar in the default time
 * zone. Formatting and parsing turn null into an empty string and null. The range helpers round a
 * time up or down to a half hour with seconds cleared. getTimeSlots steps from start to end by a
 * fixed number of minutes and formats each point as a string.
 */
package com.jd.mrd.jdhelp.daychange.utils;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Locale;

/**
 * 日期工具：格式化、解析、加减小时和按分钟间隔生成时间段
 */
public class DateUtils {

	public static final String SLOT_PATTERN = "yyyy-MM-dd HH:mm";

	public static String formatDate(Date date, String pattern) {
		if (date == null) {
			return "";
		}
		// A new formatter on each call, because a SimpleDateFormat instance is not safe to share
		// between threads.
		return new SimpleDateFormat(pattern, Locale.CHINA).format(date);
	}

	/**
	 * 解析失败返回 null
	 */
	public static Date parseDate(String text, String pattern) {
		if (text == null) {
			return null;
		}
		try {
			return new SimpleDateFormat(pattern, Locale.CHINA).parse(text);
		} catch (ParseException e) {
			// A parse failure is only printed; callers must check for null.
			e.printStackTrace();
			return null;
		}
	}

	/**
	 * A null date throws NullPointerException when Calendar.setTime reads it.
	 */
	public static Date addHours(Date date, int hours) {
		Calendar calendar = Calendar.getInstance();
		calendar.setTime(date);
		calendar.add(Calendar.HOUR_OF_DAY, hours);
		return calendar.getTime();
	}

	/**
	 * 范围起点：向后取整到下一个整半小时（秒清零），如 10:05 -> 10:30，10:30 -> 10:30
	 */
	public static Date getRangeStart(Date date) {
		Calendar calendar = Calendar.getInstance();
		calendar.setTime(date);
		calendar.set(Calendar.SECOND, 0);
		calendar.set(Calendar.MILLISECOND, 0);
		int minute = calendar.get(Calendar.MINUTE);
		// A time counts as exact only with zero seconds and milliseconds on a :00 or :30 minute.
		// 10:30:00 stays as it is, while 10:30:15 rounds up to 11:00.
		boolean exact = minute % 30 == 0 && date.getTime() % 60000 == 0;
		if (!exact) {
			// For minutes from 30 upward the minute becomes 0 and one hour is added. For example,
			// 10:45 becomes 11:00, and 23:45 rolls over into the next day.
			calendar.set(Calendar.MINUTE, minute < 30 ? 30 : 0);
			if (minute >= 30) {
				calendar.add(Calendar.HOUR_OF_DAY, 1);
			}
		}
		return calendar.getTime();
	}

	/**
	 * 范围终点：向前取整到整半小时（秒清零），如 10:05 -> 10:00，10:45 -> 10:30
	 */
	public static Date getRangeEnd(Date date) {
		Calendar calendar = Calendar.getInstance();
		calendar.setTime(date);
		calendar.set(Calendar.SECOND, 0);
		calendar.set(Calendar.MILLISECOND, 0);
		int minute = calendar.get(Calendar.MINUTE);
		// Rounds down with no exactness check, e.g. 10:59:59 becomes 10:30 and 10:00:40 becomes
		// 10:00.
		calendar.set(Calendar.MINUTE, minute < 30 ? 0 : 30);
		return calendar.getTime();
	}

	/**
	 * 从 start 到 end（都包含）每隔 intervalMinutes 分钟一个时间点，格式 yyyy-MM-dd HH:mm
	 */
	public static List<String> getTimeSlots(Date start, Date end, int intervalMinutes) {
		List<String> slots = new ArrayList<String>();
		if (start == null || end == null || intervalMinutes <= 0) {
			return slots;
		}
		SimpleDateFormat format = new SimpleDateFormat(SLOT_PATTERN, Locale.CHINA);
		Calendar calendar = Calendar.getInstance();
		calendar.setTime(start);
		// Both ends are included: 10:00 to 11:00 at 30 minutes gives 10:00, 10:30 and 11:00. A
		// start after the end gives an empty list.
		while (!calendar.getTime().after(end)) {
			slots.add(format.format(calendar.getTime()));
			calendar.add(Calendar.MINUTE, intervalMinutes);
		}
		return slots;
	}
}
