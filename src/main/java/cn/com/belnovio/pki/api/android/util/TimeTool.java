/*
 * Converts between Date values, millisecond numbers and formatted strings using SimpleDateFormat
 * patterns held in private constants, and adds validation and date arithmetic. Most methods guard
 * their input by comparing its length with a pattern constant's length and throw
 * IllegalArgumentException on mismatch; ParseException is rewrapped as the same type. Several
 * methods chain: toDisplayString(long) goes through toString(long) and parseDate, and
 * addTime(long,long) formats its sum through toString(Date) and then parseLong. Each call builds
 * its own SimpleDateFormat, so no formatter state is shared.
 */
package cn.com.belnovio.pki.api.android.util;

import java.sql.Timestamp;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

/**
 * 字符串和长整型时间互相转换工具
 */
public class TimeTool {

	/**
	 * Durations in milliseconds. DAY is 86,400,000, which fits in an int.
	 */
	public static final int SECOND = 1000;
	public static final int MINUTE = 1000 * 60;
	public static final int HOUR = 1000 * 60 * 60;
	public static final int DAY = 1000 * 60 * 60 * 24;

	/** 时间格式 */
	private static final String TIME_DATE_PATTERN = "";
	/**
	 * Three-digit millisecond of the second, appended by completeMilliTime.
	 */
	private static final String TIME_MILLI_TIME_PATTERN = "SSS";
	private static final String TIME_DATE_PATTERN_DISPLAY = "yyyy/MM/dd";
	private static final String TIME_TIME_PATTERN = "";
	private static final String TIME_PATTERN = "";
	private static final String TIME_DATE_PATTERN_DISPLAY2 = "yyyy-MM-dd";
	/**
	 * 19 characters in total, which parseDateSecond uses as its exact length check.
	 */
	private static final String TIME_DATE_PATTERN_DISPLAY3 = "yyyy-MM-dd" + " "
			+ "HH:mm:ss";

	/**
	 * 将参数字符串转换为Date
	 * 
	 */
	public static Date parseDate(String param) {
		// A null param throws NullPointerException here, before any parsing.
		if (param.length() != TimeTool.TIME_PATTERN.length()) {
			throw new IllegalArgumentException("参数长度错误");
		}
		SimpleDateFormat formatter = new SimpleDateFormat(
				TimeTool.TIME_DATE_PATTERN);
		try {
			return formatter.parse(param);
		} catch (ParseException exception) {
			// A parse failure is reported as IllegalArgumentException, so callers handle a single
			// exception type.
			throw new IllegalArgumentException("错误的日期时间格式");
		}
	}

	/**
	 * 将参数字符串转换为Date
	 * 
	 */
	public static Date parseDateSecond(String param) {
		// Input must be exactly as long as "yyyy-MM-dd HH:mm:ss", which is 19 characters.
		if (param.length() != TimeTool.TIME_DATE_PATTERN_DISPLAY3.length()) {
			throw new IllegalArgumentException("参数长度错误");
		}
		SimpleDateFormat formatter = new SimpleDateFormat(
				TimeTool.TIME_DATE_PATTERN_DISPLAY3);
		try {
			return formatter.parse(param);
		} catch (ParseException exception) {
			throw new IllegalArgumentException("错误的日期时间格式");
		}
	}

	/**
	 * 将参数字符串转换为长整型
	 * 
	 */
	public static long parseLong(String param) {
		if (param.length() != TimeTool.TIME_PATTERN.length()) {
			throw new IllegalArgumentException("参数长度错误");
		}
		// Non-digit text throws NumberFormatException, which is a subclass of
		// IllegalArgumentException.
		return Long.parseLong(param);
	}

	/**
	 * 将参数时间转换为文本格式
	 * 
	 */
	public static String toString(Date param) {

		SimpleDateFormat formatter = new SimpleDateFormat(
				TimeTool.TIME_PATTERN);
		return formatter.format(param);
	}

	/**
	 * 将参数时间转换为文本格式
	 * 
	 */
	public static String toString(long param) {
		// The number is taken as its decimal digit text, not as epoch milliseconds, and is
		// accepted only if that text matches TIME_PATTERN's length.
		String text = Long.toString(param);
		if (text.length() != TimeTool.TIME_PATTERN.length()) {
			throw new IllegalArgumentException("参数长度错误");
		}
		return text;
	}

	/**
	 * 将参数时间转换为文本格式
	 * 
	 */
	public static String toStringSecond(Date param) {
		SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd"+ " "+"HH:mm:ss");
		return formatter.format(param);
	}



	/**
	 * 
	 * yyyy/MM/dd格式时间转换
	 */
	public static String toDisplayString(long param) {
		// The number's digits are checked, parsed with TIME_DATE_PATTERN and reformatted as
		// yyyy/MM/dd.
		return toDisplayString(toString(param));
	}

	/**
	 * 
	 * yyyy/MM/dd格式时间转换
	 */
	public static String toDisplayString(String param) {
		if (param.length() != TimeTool.TIME_PATTERN.length()) {
			throw new IllegalArgumentException("参数长度错误");
		}
		return toDisplayString(parseDate(param));
	}

	/**
	 * 将参数时间转换为文本格式
	 * 
	 */
	public static String toDisplayString(Date param) {
		SimpleDateFormat displayFormatter = new SimpleDateFormat(
				TimeTool.TIME_DATE_PATTERN_DISPLAY);
		return displayFormatter.format(param);
	}

	/**
	 * 将参数时间转换为文本格式到时分秒
	 * */
	public static String toDisplayStringToSecond(long param) {
		SimpleDateFormat displayFormatter = new SimpleDateFormat(
				TimeTool.TIME_DATE_PATTERN_DISPLAY3);
		// toString(long) performs this same length check again on the next line.
		if (toString(param).length() != TimeTool.TIME_PATTERN.length()) {
			throw new IllegalArgumentException("参数长度错误");
		}
		return displayFormatter.format(parseDate(toString(param)));
	}

	public static String toDisplayStringToSecond2(long param){
	    SimpleDateFormat displayFormatter = new SimpleDateFormat(
                TimeTool.TIME_DATE_PATTERN_DISPLAY3);
	    
	    // Unlike toDisplayStringToSecond, this treats param as epoch milliseconds.
	    return displayFormatter.format(new Date(param));
	}

	/**
	 * 补全格式输入的YYYY-MM-DD类型的日期，后面补上系统时间
	 * 
	 */
	public static String completeTime(String time) {
		if (time == null) {
			return null;
		}
		// Expects a 10-character yyyy-MM-dd value.
		if (time.length() != TimeTool.TIME_DATE_PATTERN_DISPLAY2.length()) {
			throw new IllegalArgumentException("参数长度错误");
		}

		SimpleDateFormat formatter = new SimpleDateFormat(
				TimeTool.TIME_TIME_PATTERN);
		// Drops the two dashes by taking characters 0-3, 5-6 and 8-9, then appends the current
		// time formatted with TIME_TIME_PATTERN.
		return time.substring(0, 4) + time.substring(5, 7)
				+ time.substring(8, 10) + formatter.format(new java.util.Date());

	}

	/**
	 * 将yyyy-MM-ddHH:mm:ss格式的时间转换为yyyyMMddHHmmss，后面补上系统的毫秒
	 * 
	 */
	public static String completeMilliTime(String time) {
		if (time == null) {
			return null;
		}
		// 18 characters, with no space between the date and time parts.
		if (time.length() != "yyyy-MM-ddHH:mm:ss".length()) {
			throw new IllegalArgumentException("参数长度错误");
		}

		SimpleDateFormat formatter = new SimpleDateFormat(
				TimeTool.TIME_MILLI_TIME_PATTERN);
		// Keeps year 0-3, month 5-6, day 8-9, hour 10-11, minute 13-14 and second 16-17, giving 14
		// digits, then appends the current three-digit milliseconds for 17 characters.
		return time.substring(0, 4) + time.substring(5, 7)
				+ time.substring(8, 10) + time.substring(10, 12)
				+ time.substring(13, 15) + time.substring(16, 18)
				+ formatter.format(new java.util.Date());

	}

	/**
	 * 时间相加
	 * 
	 */
	public static long addTime(long start, long interval) {
		// Only a negative start is rejected; interval may be negative.
		if (start < 0) {
			throw new IllegalArgumentException("起始时间不能小于0");
		}
		// The sum is epoch milliseconds, but the returned long is the TIME_PATTERN-formatted text
		// read back as a number.
		return parseLong(toString(new Date(start + interval)));
	}

	/**
	 * 时间加上天数，并转换为文本格式
	 * 
	 */
	public static String addTime(Date date, long l) {
		// Converts days to milliseconds in long arithmetic: 2 days becomes 2 * 86,400,000 =
		// 172,800,000.
		long time = TimeTool.addTime(date.getTime(), l * 24 * 60 * 60 * 1000);
		return TimeTool.toString(time);
	}
	
	/**
	 * Chosen for an int day argument, whereas a long argument selects the overload above.
	 * Calendar.add carries into month and year, so adding 1 on the last day of a year gives the
	 * next year's first day.
	 */
	public static Date addTime(Date date, int day) {
		 Calendar now = Calendar.getInstance();  
		 now.setTime(date);  
		 now.add(Calendar.DAY_OF_YEAR, day);  
		 return now.getTime();
	}

	/**
	 * 时间相加
	 * 
	 */
	public static long addTime(String start, String interval)
			throws IllegalArgumentException {
		// start goes through parseDate, and interval is a decimal day count.
		long latm = TimeTool.parseDate(start).getTime();

		if (latm < 0) {
			throw new IllegalArgumentException("起始时间不能小于0");
		}
		// The parenthesised factor is the int 86,400,000, which is then multiplied as a long.
		return TimeTool.addTime(latm, Long.parseLong(interval)
				* (24 * 60 * 60 * 1000));
	}

	/**
	 * 检查日期时间。
	 * 
	 * 合法的日期时间要满足 1：长度符合TimeTool.TIME_PATTERN.length()。
	 * 
	 * 2：月介于1和12之间。
	 * 
	 * 3：日期介于1到31之间。
	 * 
	 * 4：如果月份为 4,6,9,11之一，则日期不能是31。
	 * 
	 * 5：如果月份为2，则日期不能大于29。
	 * 
	 * 6：如果月份为2，且日期为29，则年份必须能够被4整除而不能被100整除或者能被400整除。
	 * 
	 */
	public static void checkTime(String input) {
		// 1：长度符合TimeTool.TIME_PATTERN.length()
		if (input.length() != TimeTool.TIME_PATTERN.length()) {
			throw new IllegalArgumentException("参数长度错误");
		}
		// Characters 0-3, 4-5 and 6-7 must be digits giving year, month and day; otherwise
		// NumberFormatException is thrown.
		int year = Integer.parseInt(input.substring(0, 4));

		int month = Integer.parseInt(input.substring(4, 6));
		int day = Integer.parseInt(input.substring(6, 8));
		// 2：月介于1和12之间
		if (month < 1 || month > 12) {
			throw new IllegalArgumentException(month + "");
		}

		// 3：日期介于1到31之间
		if (day < 1 || day > 31) {
			throw new IllegalArgumentException(day + "");
		}

		// 4：如果月份为 4,6,9,11之一，则日期不能是31
		if ((month == 4 || month == 6 || month == 9 || month == 11)
				&& day == 31) {
			throw new IllegalArgumentException(month + "月份日期不能等于" + day);
		}

		// The month-length rules above already covered every month other than February.
		if (month == 2) {
			// 5：如果月份为2，则日期不能大于29
			// 6：如果月份为2，且日期为29，则年份必须能够被4整除而不能被100整除或者能被400整除,否则不合法
			boolean isRun = ((year % 4 == 0) && (year % 100 != 0 || (year % 100 == 0 && year % 400 == 0)));

			if (day > 29) {
				throw new IllegalArgumentException(day + "month=" + month
						+ "year=" + year);
			}
			if (day == 29 && !isRun) {
				throw new IllegalArgumentException(day + "month=" + month
						+ "year=" + year);
			}
		}

	}

	/**
	 * 返回TIME_PATTERN格式当前格式化时间。
	 * 
	 */
	public static String formatTime() {
		SimpleDateFormat formatter = new SimpleDateFormat(
				TimeTool.TIME_PATTERN);
		Calendar cal = Calendar.getInstance();
		// Setting YEAR to its own value leaves the calendar unchanged, so the current time is
		// formatted.
		cal.set(Calendar.YEAR, cal.get(Calendar.YEAR));
		return formatter.format(cal.getTime());
	}

	/**
	 * 返回TIME_PATTERN格式的参数时间。
	 * 
	 */
	public static String formatTime(Date date) {
		SimpleDateFormat formatter = new SimpleDateFormat(
				TimeTool.TIME_PATTERN);
		Calendar cal = Calendar.getInstance();
		cal.setTime(date);

		return formatter.format(cal.getTime());
	}
	
	/**
	 * 返回yyyy-MM-dd HH:mm:ss格式当前格式化时间。
	 * 
	 */
	public static String formatTimeSecond() {
		SimpleDateFormat formatter = new SimpleDateFormat(TimeTool.TIME_DATE_PATTERN_DISPLAY3);
		Calendar cal = Calendar.getInstance();
		cal.set(Calendar.YEAR, cal.get(Calendar.YEAR));
		return formatter.format(cal.getTime());
	}

	/**
	 * 返回yyyy-MM-dd HH:mm:ss格式的参数时间。
	 * 
	 */
	public static String formatTimeSecond(Date date) {
		SimpleDateFormat formatter = new SimpleDateFormat(TimeTool.TIME_DATE_PATTERN_DISPLAY3);
		Calendar cal = Calendar.getInstance();
		cal.setTime(date);

		return formatter.format(cal.getTime());
	}


	/**
	 * 返回YYYY-MM-DD格式的参数时间。
	 * 
	 */
	public static String formatTimeDisplay(Date date) {
		SimpleDateFormat formatter = new SimpleDateFormat(
				TimeTool.TIME_DATE_PATTERN_DISPLAY2);
		Calendar cal = Calendar.getInstance();
		cal.setTime(date);
		return formatter.format(cal.getTime());
	}

	/**
	 * 返回YYYY-MM-DD格式当前格式化时间。
	 * 
	 */
	public static String formatEfficientTime() {
		SimpleDateFormat formatter = new SimpleDateFormat(
				TimeTool.TIME_DATE_PATTERN_DISPLAY2);
		Calendar cal = Calendar.getInstance();
		cal.set(Calendar.YEAR, cal.get(Calendar.YEAR));
		return formatter.format(cal.getTime());
	}
	
	
	/**
	 * 获取yyyy-MM-dd格式的当前日期
	 */
	public static String backCurrentTimeByExpecialFormat() {
		Date date = new Date();
		// Expects the formatted text to carry year, month and day digits at positions 0-3, 4-5 and
		// 6-7, which are rejoined with dashes.
		SimpleDateFormat sdf = new SimpleDateFormat(TIME_DATE_PATTERN);
		String dateString = sdf.format(date);
		String year = dateString.substring(0, 4);
		String month = dateString.substring(4, 6);
		String day = dateString.substring(6, 8);
		return year + "-" + month + "-" + day;
	}

	/**
	 * 返回YYYY-MM-DD格式的参数时间。
	 * 
	 */
	public static String formatEfficientTime(long date) {
		SimpleDateFormat displayFormatter = new SimpleDateFormat(
				TimeTool.TIME_DATE_PATTERN_DISPLAY2);
		// Like toDisplayString(long), this treats date as formatted digits rather than epoch
		// milliseconds.
		return displayFormatter.format(parseDate(toString(date)));
	}

	/**
	 * 获得Sql Timestamp当前时间戳
	 */
	public static Timestamp getNowSqlTimestamp() {
		return getSqlTimestamp(new Date());
	}

	public static Timestamp getSqlTimestamp(Date date) {
		return getSqlTimestamp(date.getTime());
	}

	public static Timestamp getSqlTimestamp(long l) {
		// A java.sql.Timestamp built from a millisecond value.
		return new Timestamp(l);
	}

}
