/*
 * Builds date labels and pickup time slots relative to today. Every offset becomes a Calendar
 * through dayAfter, which keeps the current time of day and lets Calendar roll over month and year
 * ends.
 */
package com.jd.mrd.jdhelp.deliveryfleet.utils;

import com.jd.mrd.jdhelp.deliveryfleet.function.B2BJobReceive.bean.TimeSelectBean;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

/**
 * 日期工具
 */
public class DateUtils {

	private static final String[] WEEK_NAMES = {"周日", "周一", "周二", "周三", "周四", "周五", "周六"};
	/** 揽收时段的起止小时：每两小时一个时段 */
	private static final int FIRST_SLOT_HOUR = 8;
	private static final int LAST_SLOT_HOUR = 20;
	private static final int SLOT_HOURS = 2;

	/**
	 * 按格式输出日期，日期为空时返回空串
	 */
	public static String formatDate(Date date, String pattern) {
		if (date == null) {
			return "";
		}
		return new SimpleDateFormat(pattern).format(date);
	}

	/**
	 * 今天起第 offset 天的月日，如 "06月18日"
	 */
	public static String getMonthAndDay(int offset) {
		return new SimpleDateFormat("MM月dd日").format(dayAfter(offset).getTime());
	}

	/**
	 * 今天起第 offset 天是星期几，如 "周三"
	 */
	public static String getWeek(int offset) {
		// DAY_OF_WEEK runs from 1 for Sunday to 7 for Saturday, so subtracting 1 indexes
		// WEEK_NAMES directly.
		return WEEK_NAMES[dayAfter(offset).get(Calendar.DAY_OF_WEEK) - 1];
	}

	/**
	 * 今天起第 offset 天可选的揽收时段。当天第一项为"2小时内"，其余为 08:00 到 20:00 之间
	 * 每两小时一个、开始时间晚于当前时间的时段
	 */
	public static List<TimeSelectBean> getTimeAar(int offset) {
		List<TimeSelectBean> list = new ArrayList<TimeSelectBean>();
		Calendar now = Calendar.getInstance();
		if (offset == 0) {
			TimeSelectBean quick = new TimeSelectBean();
			quick.dateStr = "2小时内";
			quick.receiveBeginTime = now.getTime();
			Calendar end = (Calendar) now.clone();
			end.add(Calendar.HOUR_OF_DAY, 2);
			quick.receiveEndTime = end.getTime();
			list.add(quick);
		}
		// Hours 8, 10, 12, 14, 16 and 18 give at most six slots, the last ending at 20:00. On
		// offset 0 at 10:30, the slots at 8 and 10 are skipped and 12:00-14:00 follows the quick
		// slot. A positive offset keeps all six, and a negative one keeps none.
		for (int hour = FIRST_SLOT_HOUR; hour < LAST_SLOT_HOUR; hour += SLOT_HOURS) {
			Calendar begin = dayAfter(offset);
			begin.set(Calendar.HOUR_OF_DAY, hour);
			begin.set(Calendar.MINUTE, 0);
			begin.set(Calendar.SECOND, 0);
			begin.set(Calendar.MILLISECOND, 0);
			// A slot starting exactly now is also dropped, because after is strict.
			if (!begin.after(now)) {
				continue;
			}
			Calendar end = (Calendar) begin.clone();
			end.add(Calendar.HOUR_OF_DAY, SLOT_HOURS);
			TimeSelectBean bean = new TimeSelectBean();
			bean.receiveBeginTime = begin.getTime();
			bean.receiveEndTime = end.getTime();
			bean.dateStr = formatDate(bean.receiveBeginTime, "HH:mm") + "-" + formatDate(bean.receiveEndTime, "HH:mm");
			list.add(bean);
		}
		return list;
	}

	private static Calendar dayAfter(int offset) {
		Calendar calendar = Calendar.getInstance();
		calendar.add(Calendar.DAY_OF_MONTH, offset);
		return calendar;
	}
}
