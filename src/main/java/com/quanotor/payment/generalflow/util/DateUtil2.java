/*
 * Static helpers that convert date strings between the yyyy-MM-dd HH:mm:ss, yyyyMMdd and
 * yyyy-MM-dd formats, and count whole days from today. Parse failures become fallback values
 * instead of exceptions, except in parseStartOfDay.
 */
package com.quanotor.payment.generalflow.util;

import android.annotation.SuppressLint;
import android.text.TextUtils;

import java.text.DecimalFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

@SuppressLint("SimpleDateFormat")
public class DateUtil2 {
    private static Calendar calendar = Calendar.getInstance();
    private static SimpleDateFormat defaultFormat = new SimpleDateFormat();
    private static SimpleDateFormat dateTimeFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
    private static SimpleDateFormat compactFormat = new SimpleDateFormat("yyyyMMddHHmmss");
    private static SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd");
    private static SimpleDateFormat monthFormat = new SimpleDateFormat("yyyy-MM");
    private static DecimalFormat decimalFormat = new DecimalFormat("00");

    public static Date parseStartOfDay(String date) throws ParseException {
        // dateFormat reads only the yyyy-MM-dd prefix, because parse(String) ignores text after
        // the pattern ends, so the result is local midnight.
        return dateFormat.parse(date + " 00:00:00");
    }

    public static long daysFromToday(String dateStr) {
        try {

            Date date = dateFormat.parse(dateStr);
            Calendar calendar = Calendar.getInstance();
            calendar.setTime(date);
            // Both midnights are shifted by the local zone and DST offsets before subtracting. For
            // example, a date two days ahead gives 172800000 / 86400000 = 2, and a past date gives
            // a negative count.
            long time = calendar.getTimeInMillis() + calendar.get(Calendar.ZONE_OFFSET)
                    + calendar.get(Calendar.DST_OFFSET);
            String today = dateFormat.format(new Date());
            calendar.setTime(dateFormat.parse(today));
            long nowTime = calendar.getTimeInMillis() + calendar.get(Calendar.ZONE_OFFSET)
                    + calendar.get(Calendar.DST_OFFSET);
            long betweenDays = (time - nowTime) / (1000 * 60 * 60 * 24);
            return betweenDays;

        } catch (Exception e) {
            // Any exception, for example from unparseable input, yields Long.MAX_VALUE.
            return Long.MAX_VALUE;
        }

    }

    public static String toDateOnly(String date) {
        if (TextUtils.isEmpty(date)) {
            return null;
        }
        try {
            Date mDate = dateTimeFormat.parse(date);
            return dateFormat.format(mDate);
        } catch (ParseException e) {
            // Input not matching yyyy-MM-dd HH:mm:ss is returned unchanged; empty input gives
            // null.
            return date;
        }
    }

    public static String formatCompactDate(String time) {
        if (TextUtils.isEmpty(time)) {
            return "";
        }
        SimpleDateFormat simpleDateFormat = null;
        try {
            simpleDateFormat = new SimpleDateFormat("yyyyMMdd");
            // yyyyMMdd text is re-emitted as yyyy-MM-dd; empty or unparseable input gives an empty
            // string.
            Date date = (Date) simpleDateFormat.parseObject(time);
            simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd");
            return simpleDateFormat.format(date);
        } catch (ParseException e) {
            return "";
        }

    }

}
