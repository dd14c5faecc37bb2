/*
 * Converts between Date values, 17-character "yyyyMMddHHmmssSSS" strings and long numbers whose
 * decimal digits are that same string, and renders dates in the slash, dash and dash-with-seconds
 * display patterns. Most entry points first compare the input length with the pattern they expect
 * and throw IllegalArgumentException on a mismatch. Arithmetic helpers take epoch milliseconds,
 * add an offset, and return the result in the digit-long form. Every method builds its own
 * SimpleDateFormat or Calendar in the default time zone, so the class keeps no mutable state
 * between calls.
 */
package cn.com.belnovio.pki.api.android.ext.util;

import java.sql.Timestamp;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

public class TimeTool {

	/**
	 * Durations in milliseconds: MINUTE is 60,000, HOUR 3,600,000 and DAY 86,400,000, which still
	 * fits in an int.
	 */
	public static final int SECOND = 1000;
	
	public static final int MINUTE = SECOND*60;
	
	public static final int HOUR = MINUTE*60;
	
	public static final int DAY = HOUR*24;
	
	private static final String TIME_DATE_PATTERN = "yyyyMMdd";
	private static final String TIME_DATE_PATTERN_DISPLAY = "yyyy/MM/dd";
	private static final String TIME_DATE_PATTERN_DISPLAY2 = "yyyy-MM-dd";
	private static final String TIME_TIME_PATTERN = "HHmmss";
	private static final String TIME_DATE_PATTERN_DISPLAY3 ="yyyy-MM-dd HH:mm:ss";
	private static final String TIME_MILLI_TIME_PATTERN="SSS";
	
	/**
	 * Concatenates to "yyyyMMddHHmmssSSS", 17 characters; all the length checks against
	 * TIME_PATTERN require exactly 17 input characters.
	 */
	private static final String TIME_PATTERN = TIME_DATE_PATTERN + TIME_TIME_PATTERN+TIME_MILLI_TIME_PATTERN;
	
	public static Date parseDate(String time) {
		// The length check rejects short or padded input before parsing; SimpleDateFormat is
		// lenient by default, so out-of-range fields that pass this check may still be rolled over
		// instead of rejected.
		if(time.length() != TIME_PATTERN.length()){
			throw new IllegalArgumentException("参数长度错误");
		}
		
		SimpleDateFormat d = new SimpleDateFormat(TIME_PATTERN);
		try {
			return d.parse(time);
		} catch (ParseException x) {
			throw new IllegalArgumentException("错误的日期时间格式");
		}
	}

	
	public static Date parseDateSecond(String time) {
		if(time.length() != TIME_DATE_PATTERN_DISPLAY3.length()){
			throw new IllegalArgumentException("参数长度错误");
		}
		
		SimpleDateFormat d = new SimpleDateFormat(TIME_DATE_PATTERN_DISPLAY3);
		try {
			return d.parse(time);
		} catch (ParseException x) {
			throw new IllegalArgumentException("错误的日期时间格式");
		}
	}
	

	/**
	 * Gives the 17-digit string as a long with the same digits, not epoch milliseconds; non-digit
	 * characters make Long.parseLong throw NumberFormatException, itself an
	 * IllegalArgumentException.
	 */
	public static long parseLong(String time) {
		if(time.length() != TIME_PATTERN.length()){
			throw new IllegalArgumentException("参数长度错误");
		}
		
		return Long.parseLong(time);
	}

	public static String toString(Date time) {
		SimpleDateFormat d = new SimpleDateFormat(TIME_PATTERN);
		return d.format(time);
	}
	
	
	
	/**
	 * Inverse of parseLong: the value must print as exactly 17 digits, so negative numbers and
	 * values with leading zeros are rejected.
	 */
	public static String toString(long time) {
		String times = Long.toString(time);
		if(times.length() != TIME_PATTERN.length()){
			throw new IllegalArgumentException("参数长度错误");
		}

		return times;
	}
	
	public static String toStringSecond(Date time) {
		SimpleDateFormat d = new SimpleDateFormat(TIME_DATE_PATTERN_DISPLAY3);
		return d.format(time);
	}
	
	public static String toDisplayString(long time) {
		// Goes from digit-long to 17-character string to Date, then formats it as "yyyy/MM/dd".
		return toDisplayString(toString(time));
	}
	
	public static String toDisplayString(String time) {
		if(time.length() != TIME_PATTERN.length()){
			throw new IllegalArgumentException("参数长度错误");
		}
		
		return toDisplayString(parseDate(time));
	}
	
	public static String toDisplayString(Date time) {
		SimpleDateFormat d = new SimpleDateFormat(TIME_DATE_PATTERN_DISPLAY);
		return d.format(time);
	}
	
	/**
	 * Takes the digit-long form, unlike toDisplayStringToSecond2, which treats its argument as
	 * epoch milliseconds.
	 */
	public static String toDisplayStringToSecond(long time){
		SimpleDateFormat d = new SimpleDateFormat(TIME_DATE_PATTERN_DISPLAY3);
		String times = toString(time);
		if(times.length() != TIME_PATTERN.length()){
			throw new IllegalArgumentException("参数长度错误");
		}
		
		return d.format(parseDate(toString(time)));
	}
	
	public static String toDisplayStringToSecond2(long time){
		SimpleDateFormat d = new SimpleDateFormat(TIME_DATE_PATTERN_DISPLAY3);		
		return d.format(new Date(time));
	}
	
	
	// 日期 "yyyy-MM-dd" 补上当前的时分秒毫秒
	public static String completeTime(final String time) {
		if (time == null) {
			return null;
		}

		// Characters are taken by fixed offsets, so the separators at positions 4 and 7 are
		// skipped without being checked.
		if (time.length() != TIME_DATE_PATTERN_DISPLAY2.length()) {
			throw new IllegalArgumentException("参数长度错误");
		}

		SimpleDateFormat d = new SimpleDateFormat(TIME_TIME_PATTERN + TIME_MILLI_TIME_PATTERN);
		StringBuilder sb = new StringBuilder(time.substring(0, 4)).append(
				time.substring(5, 7)).append(time.substring(8, 10));
		// Appends the current time as HHmmssSSS (9 characters) to the 8 date digits, giving the
		// 17-character form.
		sb.append(d.format(new Date()));
		return sb.toString();
	}
	
	// 输入格式为 "yyyy-MM-ddHH:mm:ss"，补上当前的毫秒
	public static String completeMilliTime(final String time){
		if(time == null){
			return null;
		}
		
		if(time.length() != "yyyy-MM-ddHH:mm:ss".length()){
			throw new IllegalArgumentException("参数长度错误");
		}	
		SimpleDateFormat d = new SimpleDateFormat(TIME_MILLI_TIME_PATTERN);
		// From the 18-character input, positions 4 and 7 and the colons at 12 and 15 are dropped,
		// leaving 14 digits; the 3 current-millisecond digits appended next bring it to 17.
		StringBuilder sb=new StringBuilder(time.substring(0, 4)).append(time.substring(5, 7)).append(time.substring(8, 10)).append(time.substring(10, 12)).append(time.substring(13, 15)).append(time.substring(16, 18));
		sb.append(d.format(new Date()));
		return sb.toString();
	}
	
	/**
	 * time is epoch milliseconds, and the sum is returned in digit-long form; for example, passing
	 * DAY as timeToAdd moves the result forward one day.
	 */
	public static long addTime(long time, long timeToAdd){
		if(time < 0){
			throw new IllegalArgumentException("起始时间不能小于0");
		}

		return parseLong(toString(new Date(time + timeToAdd)));
	}
	
	public static String addTime(Date time, long daysToAdd){
		// daysToAdd is a long, so the product is computed in long arithmetic: 2 days becomes
		// 172,800,000 ms.
		return toString(addTime(time.getTime(), daysToAdd*24*60*60*1000));
	}
	
	
	/**
	 * 加天数
	 *
	 * */
	public static Date addTime(Date currentDate,int addDay){	 
		  Calendar cc = Calendar.getInstance();
		  cc.setTime(currentDate);
		  // Calendar.add on DAY_OF_YEAR carries into the month and year, and follows the
		  // calendar's time-zone rules instead of adding a fixed millisecond count.
		  cc.add(Calendar.DAY_OF_YEAR, addDay);
		  return cc.getTime();
	}
	
	public static long addTime(String startTime, String daysToAdd){
		// startTime must be in the 17-character form; daysToAdd is a decimal string converted to
		// milliseconds below.
		long time = parseDate(startTime).getTime();
		if(time < 0){
			throw new IllegalArgumentException("起始时间不能小于0");
		}

		return TimeTool.addTime(time, Long.parseLong(daysToAdd)*24*60*60*1000);
	}
	
	public static void checkTime(String time){
		if(time.length() != TIME_PATTERN.length()){
			throw new IllegalArgumentException("参数长度错误");
		}
	
		boolean isLeap = false;
		// Only the first eight characters (year, month, day) are examined; Integer.parseInt throws
		// NumberFormatException if they are not digits.
		int year = Integer.parseInt(time.substring(0,4)); 
		int month = Integer.parseInt(time.substring(4,6));
		int day = Integer.parseInt(time.substring(6,8));
		if (month < 1 || month > 12) {
			throw new IllegalArgumentException("月份错误：month=" + month);
		}
		if (day < 1 || day > 31) {
			throw new IllegalArgumentException("日期错误：day=" + day);
		} 
		if((month==4||month==6||month==9||month==11)&&day==31){
			throw new IllegalArgumentException("日期错误：" + month + "月份日期不能等于" + day );
		}
		if (month == 2) {
			// Gregorian leap rule: 1900 is not a leap year, 2000 is, so 29 February passes only in
			// the latter.
			isLeap = (year%4==0 && year%100!=0) || (year%400==0);
			if (day>29 || (day==29 && !isLeap)) {
				throw new IllegalArgumentException("日期错误：day=" + day + "month=" + month + "year=" + year);
			}
		}  
	}
	
	
	public static String  formatTime(){
		SimpleDateFormat sdf=new SimpleDateFormat("yyyyMMddHHmmssSSS");
		Calendar cal=Calendar.getInstance();
		// Setting the year to its own value leaves the calendar at the current instant.
		cal.set(Calendar.YEAR, cal.get(Calendar.YEAR));
		return sdf.format(cal.getTime());
	}
	
	public static String  formatTime(Date time){
		SimpleDateFormat sdf=new SimpleDateFormat("yyyyMMddHHmmssSSS");
		Calendar cal=Calendar.getInstance();
		cal.setTime(time);	
		return sdf.format(cal.getTime());
	}
	
	
	public static String  formatTimeSecond(){
		SimpleDateFormat sdf=new SimpleDateFormat(TIME_DATE_PATTERN_DISPLAY3);
		Calendar cal=Calendar.getInstance();
		cal.set(Calendar.YEAR, cal.get(Calendar.YEAR));
		return sdf.format(cal.getTime());
	}
	
	public static String  formatTimeSecond(Date time){
		SimpleDateFormat sdf=new SimpleDateFormat(TIME_DATE_PATTERN_DISPLAY3);
		Calendar cal=Calendar.getInstance();
		cal.setTime(time);	
		return sdf.format(cal.getTime());
	}
	
	public static String  formatTimeDisplay(Date time){
		SimpleDateFormat sdf=new SimpleDateFormat(TIME_DATE_PATTERN_DISPLAY2);
		Calendar cal=Calendar.getInstance();
		cal.setTime(time);	
		return sdf.format(cal.getTime());
	}
	
	
	
	public static String  formatEfficientTime(){
		SimpleDateFormat sdf=new SimpleDateFormat(TIME_DATE_PATTERN_DISPLAY2);
		Calendar cal=Calendar.getInstance();
		cal.set(Calendar.YEAR, cal.get(Calendar.YEAR));
		return sdf.format(cal.getTime());
	}
	
	public static String  backCurrentTimeByExpecialFormat(){
		SimpleDateFormat formatt = new SimpleDateFormat("yyyyMMddHHmmssSSS");
		Date datetemp=new Date();
		String sdd = formatt.format(datetemp);
		// Slices year, month and day out of the 17-character timestamp and rejoins them as
		// "yyyy-MM-dd".
		String syear=sdd.substring(0, 4);
		String smon=sdd.substring(4, 6);
		String sday=sdd.substring(6, 8);	
		return syear+"-"+smon+"-"+sday;
	}
	
	
	public static String formatEfficientTime(long time) {
		SimpleDateFormat sdf=new SimpleDateFormat(TIME_DATE_PATTERN_DISPLAY2);
		// Expects the digit-long form and returns only its "yyyy-MM-dd" date part.
		return sdf.format(parseDate(toString(time)));
	}
	

	
	public static Timestamp getNowSqlTimestamp() {	
		return TimeTool.getSqlTimestamp(new Date());
	}
	
	public static Timestamp getSqlTimestamp(Date time) {	
		return TimeTool.getSqlTimestamp(time.getTime());
	}
	
	/**
	 * Treats time as epoch milliseconds, the same as the Date-based overload receives from
	 * getTime().
	 */
	public static Timestamp getSqlTimestamp(long time) {	
		return new Timestamp(time);
	}
	
}
