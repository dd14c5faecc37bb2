/*
 * Static helpers for formatting dates and for turning a deadline string into a countdown. Both
 * countdown methods turn slashes into dashes and parse with yyyy-MM-dd HH:mm:ss. They compare the
 * result with the current clock and split the absolute difference into days, hours, minutes and
 * seconds, padded by padTwoDigits. getRemainingTime returns a colon form, while fillRemainingTime
 * writes a 时/分/秒 form and an overtime flag into a WaitDeliverModel. Parse failures are logged and
 * replaced by fallbacks rather than thrown.
 */
package com.jd.mrd.jdhelp.largedelivery.function.startdistribution.utils;

import android.annotation.SuppressLint;
import android.text.TextUtils;

import com.jd.mrd.jdhelp.largedelivery.function.startdistribution.bean.WaitDeliverModel;

import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

@SuppressLint("SimpleDateFormat")
public final class DateUtil {

    private DateUtil() {
    }

    /**
     * formatDate replaces dateFormat on every call, so it holds the most recently used pattern.
     */
    public static DateFormat dateFormat;
    public static Date date;
    public static Calendar calendar;

    /**
     * Formatted string of the time <br>
     *
     * @param date
     * @return string
     */
    public static String formatDateTime(final Date date) {
        return formatDate(date, "yyyy/MM/dd HH:mm:ss");
    }

    /**
     * Formatted string of the date in the given pattern. <br>
     *
     * @param date
     * @param now pattern
     * @return formatDate
     */
    public static String formatDate(final Date date, final String now) {
        // A null date or a bad pattern yields an empty string, never null.
        String formatDate = "";
        try {
            if (date != null) {
                dateFormat = new SimpleDateFormat(now);
                formatDate = dateFormat.format(date);
            }
        } catch (Exception ex) {
        }
        return formatDate;
    }

    public static String getCurrentDateTime() {
        // The fixed Locale.US makes the output independent of the device's default locale.
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.US).format(new Date());

    }

    /**
     * 解析时间
     * @param datetime
     */
    public static long parseTimeMillis(String datetime) {
        long timeMillis;
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.US);
        try {
            Date date = sdf.parse(datetime);
            timeMillis = date.getTime();
        } catch (ParseException e) {
            e.printStackTrace();
            // An unparsable string yields the current time rather than an error.
            timeMillis = System.currentTimeMillis();
        }
        return timeMillis;
    }

    /**
     * 根据时间 获取相差天，时，分
     */
    public static String getRemainingTime(String datetime) {
        StringBuilder resultTimeStr = new StringBuilder();
        if (TextUtils.isEmpty(datetime)) {
            return resultTimeStr.toString();
        }
        // Turning slashes into dashes lets both yyyy/MM/dd and yyyy-MM-dd input parse.
        String timeStr = datetime.replace("/", "-");
        Calendar endTimeCal = Calendar.getInstance();
        SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        Date endTime;
        try {
            // If parsing fails, endTimeCal keeps its current-time value, so the result shows as
            // overtime with roughly zero elapsed.
            endTime = formatter.parse(timeStr);
            endTimeCal.setTime(endTime);
        } catch (ParseException e) {
            e.printStackTrace();
        }
        // A deadline equal to now also counts as overtime, and the elapsed time is still appended
        // after the label.
        if (endTimeCal.getTimeInMillis() <= System.currentTimeMillis()) {
            resultTimeStr.append("已超时");
        }
        // Example: 90,061,000 ms gives day 1, hour 1, min 1, second 1, so the text is
        // "1天01:01:01".
        long millisecond = Math.abs(endTimeCal.getTimeInMillis() - System.currentTimeMillis());
        long day = millisecond / 86400000L;
        long hour = millisecond % 86400000L / 3600000L;
        long min = millisecond % 3600000L / 60000L;
        long second = millisecond % 60000L / 1000L;
        // Days appear only when at least one whole day remains; hours therefore stay within 0 to
        // 23.
        if (day > 0) {
            resultTimeStr.append(day).append("天");
        }

        resultTimeStr.append(padTwoDigits(hour)).append(":").append(padTwoDigits(min)).append(":")
                .append(padTwoDigits(second));
        return resultTimeStr.toString();
    }

    /**
     * 根据时间 获取相差天，时，分, 并且存储在实体中
     */
    public static WaitDeliverModel fillRemainingTime(String datetime, WaitDeliverModel model) {
        if (TextUtils.isEmpty(datetime)) {
            return model;
        }
        String timeStr = datetime.replace("/", "-");
        Calendar endTimeCal = Calendar.getInstance();
        SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        Date endTime;
        try {
            endTime = formatter.parse(timeStr);
            endTimeCal.setTime(endTime);
        } catch (ParseException e) {
            e.printStackTrace();
        }

        StringBuilder resultTimeStr = new StringBuilder();

        // This only ever sets overTime to true; a model already marked true is not reset when the
        // deadline lies in the future.
        if (endTimeCal.getTimeInMillis() <= System.currentTimeMillis()) {
            model.setOverTime(true);
            resultTimeStr.append("已超时");
        }
        long millisecond = Math.abs((endTimeCal.getTimeInMillis() - System.currentTimeMillis()));
        long day = millisecond / 86400000L;
        long hour = millisecond % 86400000L / 3600000L;
        long min = millisecond % 3600000L / 60000L;
        long second = millisecond % 60000L / 1000L;
        if (day > 0) {
            resultTimeStr.append(day).append("天");
        }

        // Same split as getRemainingTime but with unit suffixes: 3,725,000 ms gives "01时02分05秒".
        resultTimeStr.append(padTwoDigits(hour)).append("时");
        resultTimeStr.append(padTwoDigits(min)).append("分");
        resultTimeStr.append(padTwoDigits(second)).append("秒");
        model.setTime(resultTimeStr.toString());
        return model;
    }

    /**
     * Callers here pass non-negative values from Math.abs, so only 0 to 9 get a leading zero: 7
     * becomes "07" and 12 stays "12".
     */
    public static String padTwoDigits(long number) {
        if (number < 10) {
            return "0" + number;
        } else {
            return number + "";
        }
    }

    /**
     * 比较两时间
     * @param fDateStart
     * @param fDateEnd
     * @return 是否小于等于
     */
    public static boolean isBeforeOrEqual(String fDateStart, String fDateEnd) {
        try {
            // Uses the slash pattern, unlike the countdown helpers, so dash-formatted strings fail
            // to parse and the method returns false.
            SimpleDateFormat formatter = new SimpleDateFormat("yyyy/MM/dd HH:mm:ss");

            Date dateStart = formatter.parse(fDateStart);
            Date dateEnd = formatter.parse(fDateEnd);

            long result = dateStart.getTime() - dateEnd.getTime();
            // Equal times give true, for example the same string passed twice.
            return result <= 0;
        } catch (Exception e) {
            e.printStackTrace();
            return false;
        }
    }

}
