/*
 * Parses and reformats date strings through static formatters that every call shares. Each helper
 * handles bad input its own way: parseDateStart throws, daysUntil returns a sentinel,
 * formatDateTime returns null for empty input or the input itself if it cannot be parsed, and
 * formatCompactDate returns an empty string.
 */
package com.talrinor.payment.quanotor.util;

import android.annotation.SuppressLint;
import android.text.TextUtils;

import java.text.DecimalFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

@SuppressLint("SimpleDateFormat")
public class DateUtils2 {
    private static Calendar calendar = Calendar.getInstance();
    private static SimpleDateFormat defaultFormat = new SimpleDateFormat();
    private static SimpleDateFormat dateTimeFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
    private static SimpleDateFormat compactFormat = new SimpleDateFormat("yyyyMMddHHmmss");
    private static SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd");
    private static SimpleDateFormat monthFormat = new SimpleDateFormat("yyyy-MM");
    private static DecimalFormat twoDigitFormat = new DecimalFormat("00");

    /**
     * 将yyyy-MM-dd格式的字符串转化为yyyy-MM-dd 00:00:00格式的Date对象 String转Date
     */
    public static Date parseDateStart(String dateString) throws ParseException {
        // The parser reads only the leading yyyy-MM-dd part and ignores the appended time text, so
        // the result is local midnight of that day. A malformed date surfaces as a ParseException.
        return dateFormat.parse(dateString + " 00:00:00");
    }

    public static long daysUntil(String dateStringEnd) {
        try {
            // Both ends are reduced to local midnight, so only whole calendar days count: tomorrow
            // gives 1, today gives 0 and yesterday gives -1.
            Date dateEnd = dateFormat.parse(dateStringEnd);
            Calendar calendarEnd = Calendar.getInstance();
            calendarEnd.setTime(dateEnd);
            long end = calendarEnd.getTimeInMillis();
            String nowString = dateFormat.format(new Date());
            // The calendar is reused for today only after the end time has been read into end.
            calendarEnd.setTime(dateFormat.parse(nowString));
            // 24 * 60L * 60 * 1000.0 = 86,400,000 ms; the double literal makes the division
            // floating point. Rounding absorbs the hour gained or lost at a daylight-saving change.
            return Math.round((end - calendarEnd.getTimeInMillis()) / (24 * 60L * 60 * 1000.0));
        } catch (Exception ignored) {
        }
        // A null or unparseable date yields Long.MAX_VALUE, so it compares as later than any real
        // date.
        return Long.MAX_VALUE;
    }

    /**
     * Reduces a "yyyy-MM-dd HH:mm:ss" string to its "yyyy-MM-dd" part.
     */
    public static String formatDateTime(String dateString) {
        if (TextUtils.isEmpty(dateString)) {
            return null;
        }
        try {
            return dateFormat.format(dateTimeFormat.parse(dateString));
        } catch (ParseException localParseException) {
        }
        // Text that does not match the full date-time pattern comes back unchanged.
        return dateString;
    }

    /**
     * Turns "yyyyMMdd" text into "yyyy-MM-dd" text using formatters created on each call. On a
     * parse failure, result keeps its initial empty value.
     */
    public static String formatCompactDate(String dateString) {
        if (TextUtils.isEmpty(dateString))
        {
            return "";
        }
        String result = "";
        try {
            SimpleDateFormat beforeFormat = new SimpleDateFormat("yyyyMMdd");
            SimpleDateFormat afterFormat = new SimpleDateFormat("yyyy-MM-dd");
            Object obj = beforeFormat.parseObject(dateString);
            result = afterFormat.format(obj);
        } catch (ParseException e) {
        }
        return result;
    }
}
